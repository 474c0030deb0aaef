/*
 * A Handler whose behaviour is picked by the kind value given at construction, with target holding
 * the object that kind works on, cast back on each message. Kind 0 keeps a MiniPlayer's progress
 * bar in step with playback, kind 1 relays download progress messages, kind 2 makes
 * queueInputBuffer, queueSecureInputBuffer and setParameters calls on a d_2's field b, kind 3 goes
 * to handleStateMessage, and any other kind runs a LocalBroadcastManager's pending broadcasts.
 * Unrecognised what values are dropped, passed to Handler's default handling, or, in kind 2,
 * recorded as an error.
 */
package app.ui;

import android.media.MediaCodec;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.media.session.h_2;
import android.support.v4.media.session.k_2;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicReference;

import N0.c_2;
import N0.d_2;
import common.DownloadCallback;
import lantevik.tamilaudiopro.activity.MiniPlayer;

public final class MessageRouter extends Handler {
    public final int kind;
    public final Object target;

    /**
     * Uses Handler's no-argument form, which binds to the calling thread's Looper, and fixes kind
     * to 0.
     */
    public MessageRouter(MiniPlayer miniPlayer) {
        this.kind = 0;
        this.target = miniPlayer;
    }

    public MessageRouter(Object obj, Looper looper, int kind) {
        super(looper);
        this.kind = kind;
        this.target = obj;
    }

    private void handleStateMessage(Message message) {
        if (message.what == 1) {
            k_2 mediaControllerImplBase;
            h_2 stateCallbackLegacy;
            MessageRouter messageRouter;
            // The weak reference d, the field e and the target are read together under b's
            // monitor, then used after it is released.
            synchronized (((h_2) this.target).b) {
                mediaControllerImplBase = (k_2) ((WeakReference) ((h_2) this.target).d).get();
                stateCallbackLegacy = (h_2) this.target;
                messageRouter = (MessageRouter) stateCallbackLegacy.e;
            }
            // Nothing happens if the referent was collected, if its b() no longer returns this
            // target, or if e holds no handler.
            if (mediaControllerImplBase == null || stateCallbackLegacy != mediaControllerImplBase.b()
                    || messageRouter == null) {
                return;
            }
            mediaControllerImplBase.f((y0.a_2) message.obj);
            h_2 stateCallbackLegacy2 = (h_2) this.target;
            // When flag a is set it is cleared, pending what-1 messages on e are removed and e()
            // runs, all between the call to f with the message's object and f(null).
            if (stateCallbackLegacy2.a) {
                stateCallbackLegacy2.a = false;
                messageRouter.removeMessages(1);
                mediaControllerImplBase.e();
            }
            mediaControllerImplBase.f(null);
        }
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        switch (this.kind) {
            case 0:
                if (message.what != 1000) {
                    super.handleMessage(message);
                    return;
                }
                MiniPlayer miniPlayer = (MiniPlayer) this.target;
                try {
                    // The position is read only when both fields exist and the player's prepared
                    // flag is set; otherwise this tick skips the bar but still schedules the next
                    // one.
                    if (miniPlayer.progressBar != null && miniPlayer.player != null) {
                        PreparedPlayerListener player = miniPlayer.player;
                        if (player.prepared) {
                            miniPlayer.progressBar.setProgress(player.getCurrentPosition());
                        }
                    }
                    // The tick re-arms itself: removing pending 1000s before posting one 250 ms
                    // ahead keeps a single update queued, so the bar refreshes about four times a
                    // second while miniPlayer.handler is set.
                    Handler handler = miniPlayer.handler;
                    if (handler == null) {
                        return;
                    }
                    handler.removeMessages(1000);
                    handler.sendMessageDelayed(handler.obtainMessage(1000), 250);
                    return;
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                if (message == null) {
                    return;
                }
                // In kind 1, what 2 forwards the bundle's "percent" float, what 1 sends a what-0
                // message to the service handler reached through the target's playbackParameters
                // owner, and what 3 and other values do nothing.
                int what = message.what;
                TransferProgress transferProgress = (TransferProgress) this.target;
                if (what != 1) {
                    if (what != 2) {
                        if (what != 3) {
                            return;
                        }
                        transferProgress.getClass();
                        return;
                    }
                    Bundle data = message.getData();
                    if (data == null) {
                        return;
                    }
                    float percent = data.getFloat("percent");
                    transferProgress.sendPercentMessage(percent);
                    return;
                }
                Bundle data2 = message.getData();
                if (data2 == null) {
                    return;
                }
                DownloadCallback downloadCallback = (DownloadCallback) transferProgress.playbackParameters;
                Message obtainMessage = ((DownloadStarter) downloadCallback.owner).service.handler.obtainMessage();
                obtainMessage.what = 0;
                ((DownloadStarter) downloadCallback.owner).service.handler.sendMessage(obtainMessage);
                return;
            case 2:
                d_2 enqueuer = (d_2) this.target;
                enqueuer.getClass();
                int messageWhat = message.what;
                c_2 params = null;
                if (messageWhat == 1) {
                    params = (c_2) message.obj;
                    int index = params.a;
                    int offset = params.b;
                    int size = params.c;
                    long presentationTimeUs = params.e;
                    int flags = params.f;
                    try {
                        enqueuer.b.queueInputBuffer(index, offset, size, presentationTimeUs, flags);
                    } catch (RuntimeException ex) {
                        AtomicReference<RuntimeException> atomicRef = enqueuer.f;
                        // Each failure is kept in f by compareAndSet from null, so the first error
                        // recorded stays and later ones are dropped; the loop repeats only if f is
                        // still null after a failed swap.
                        while (!atomicRef.compareAndSet(null, ex) && atomicRef.get() == null) {
                        }
                    }
                } else if (messageWhat != 2) {
                    if (messageWhat != 3) {
                        if (messageWhat != 4) {
                            AtomicReference<RuntimeException> atomicRef = enqueuer.f;
                            // An unknown what becomes an IllegalStateException carrying that
                            // value, stored the same way.
                            IllegalStateException ex = new IllegalStateException(String.valueOf(message.what));
                            while (!atomicRef.compareAndSet(null, ex) && atomicRef.get() == null) {
                            }
                        } else {
                            Bundle input = (Bundle) message.obj;
                            try {
                                enqueuer.b.setParameters(input);
                            } catch (RuntimeException ex) {
                                AtomicReference<RuntimeException> atomicRef = enqueuer.f;
                                while (!atomicRef.compareAndSet(null, ex) && atomicRef.get() == null) {
                                }
                            }
                        }
                    } else {
                        enqueuer.g.e();
                    }
                } else {
                    params = (c_2) message.obj;
                    int index = params.a;
                    int offset = params.b;
                    MediaCodec.CryptoInfo output = params.d;
                    long presentationTimeUs = params.e;
                    int flags = params.f;
                    try {
                        // Secure queueing runs while holding the static d_2.j monitor.
                        synchronized (d_2.j) {
                            enqueuer.b.queueSecureInputBuffer(index, offset, output, presentationTimeUs, flags);
                        }
                    } catch (RuntimeException ex) {
                        AtomicReference<RuntimeException> atomicRef = enqueuer.f;
                        while (!atomicRef.compareAndSet(null, ex) && atomicRef.get() == null) {
                        }
                    }
                }
                // For what 1 and 2 the params object goes to d_2.d once used, whether or not
                // queueing threw; what 3 and 4 carry none.
                if (params != null) {
                    d_2.d(params);
                    return;
                }
                return;
            case 3:
                handleStateMessage(message);
                return;
            default:
                // Other kinds treat what 1 as the signal to run pending broadcasts on the target
                // LocalBroadcastManager.
                if (message.what == 1) {
                    ((LocalBroadcastManager) this.target).executePendingBroadcasts();
                    return;
                } else {
                    super.handleMessage(message);
                    return;
                }
        }
    }
}
