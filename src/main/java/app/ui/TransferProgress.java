/*
 * Acts as a playback clock and as a download progress reporter, and the two roles share fields.
 * For the clock, lastStartMs and lastBytes are the base position and base realtime; for progress,
 * they are the last report time and byte count. The clock reads playbackParameters as
 * PlaybackParameters, but the progress path reads it as a DownloadCallback owned by a
 * DownloadStarter. Progress on the main thread goes to the owning DownloadService's handler, and
 * other threads post through a MessageRouter on the main looper.
 */
package app.ui;

import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import common.DownloadCallback;
import common.PlaybackParameters;
import player.PlaybackClock;
import util.Clock;
import util.ClockUtil;

public final class TransferProgress implements PlaybackClock {

    public Object handler;
    public boolean started;
    public long lastStartMs;
    public long lastBytes;
    public Object playbackParameters;

    @Override
    public void setPlaybackParameters(PlaybackParameters playbackParameters) {
        // Rebasing to the current position first keeps the position continuous across a speed
        // change.
        if (started) {
            setBasePositionMs(getCurrentPositionMs());
        }
        this.playbackParameters = playbackParameters;
    }

    @Override
    public boolean isRunning() {
        return false;
    }

    public void ensureHandler() {
        // The unlocked check skips locking once a router exists; the locked check stops two
        // threads from each creating one.
        if (((MessageRouter)this.handler) != null) {
            return;
        }
        synchronized (TransferProgress.class) {
            if (((MessageRouter)this.handler) == null) {
                this.handler = new MessageRouter(this, Looper.getMainLooper(), 1);
            }
        }
    }

    @Override
    public long getCurrentPositionMs() {
        long position = this.lastStartMs;
        if (started) {
            ((Clock)this.handler).getClass();
            long elapsedRealtime = SystemClock.elapsedRealtime() - this.lastBytes;
            // At speed 1.0 elapsed time goes through ClockUtil.msToUs; otherwise it is multiplied
            // by scaledUsPerMs and truncated, so 500 times 1500.0 gives 750000.
            if (((PlaybackParameters)this.playbackParameters).speed == 1.0f) {
                elapsedRealtime = ClockUtil.msToUs(elapsedRealtime);
            } else {
                elapsedRealtime *= ((PlaybackParameters)this.playbackParameters).scaledUsPerMs;
            }
            return position + elapsedRealtime;
        }
        return position;
    }

    public void onProgress(long numBytes, long totalBytes, float percent) {
        long elapsed;
        // Only the first call sends an opening message: what 0 to the service handler on the main
        // thread, or what 1 with totalBytes through the router elsewhere.
        if (!started) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Message message = ((DownloadStarter) ((DownloadCallback)this.playbackParameters).owner).service.handler.obtainMessage();
                message.what = 0;
                ((DownloadStarter) ((DownloadCallback)this.playbackParameters).owner).service.handler.sendMessage(message);
            } else {
                ensureHandler();
                Message obtainMessage = ((MessageRouter)this.handler).obtainMessage();
                obtainMessage.what = 1;
                Bundle bundle = new Bundle();
                bundle.putLong("totalBytes", totalBytes);
                obtainMessage.setData(bundle);
                ((MessageRouter)this.handler).sendMessage(obtainMessage);
            }
            started = true;
        }
        // All three arguments at -1 form a separate signal, forwarded unchanged with speed -1,
        // that skips throttling and the completion message.
        if (numBytes == -1 && totalBytes == -1 && percent == -1.0f) {
            sendProgressMessage(-1L, -1L, -1.0f, -1.0f);
            return;
        } else {
            elapsed = System.currentTimeMillis() - this.lastStartMs;
            // Reports are throttled to one per 100 ms unless the transfer is complete, and elapsed
            // is raised to 1 to avoid dividing by zero; 50000 new bytes over 250 ms gives speed
            // 200.
            if (elapsed >= 100 || numBytes == totalBytes || percent >= 1.0f) {
                if (elapsed == 0) {
                    elapsed = 1;
                }
                sendProgressMessage(numBytes, totalBytes, percent, (numBytes - this.lastBytes) / elapsed);
                this.lastStartMs = System.currentTimeMillis();
                this.lastBytes = numBytes;
            }
        }
        if ((numBytes == totalBytes || percent >= 1.0f) && Looper.myLooper() != Looper.getMainLooper()) {
            ensureHandler();
            Message obtainMessage2 = ((MessageRouter)this.handler).obtainMessage();
            obtainMessage2.what = 3;
            ((MessageRouter)this.handler).sendMessage(obtainMessage2);
        }
    }

    public void sendProgressMessage(long numBytes, long totalBytes, float percent, float speed) {
        // On the main thread only the percent reaches the service; byte counts and speed are
        // dropped.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            sendPercentMessage(percent);
            return;
        }
        ensureHandler();
        Message obtainMessage = ((MessageRouter)this.handler).obtainMessage();
        obtainMessage.what = 2;
        Bundle bundle = new Bundle();
        bundle.putLong("numBytes", numBytes);
        bundle.putLong("totalBytes", totalBytes);
        bundle.putFloat("percent", percent);
        bundle.putFloat("speed", speed);
        obtainMessage.setData(bundle);
        ((MessageRouter)this.handler).sendMessage(obtainMessage);
    }

    public void sendPercentMessage(float percent) {
        // Nothing is sent once the service is stopped; the percent goes as a whole-number string,
        // so 0.456 becomes 45.
        if (Boolean.FALSE.equals(((DownloadStarter) ((DownloadCallback)this.playbackParameters).owner).service.stopped)) {
            DownloadStarter starter = (DownloadStarter) ((DownloadCallback)this.playbackParameters).owner;
            Message obtainMessage = starter.service.handler.obtainMessage();
            obtainMessage.what = 1;
            obtainMessage.obj = ((int) (percent * 100.0f)) + "";
            starter.service.handler.sendMessage(obtainMessage);
        }
    }

    @Override
    public PlaybackParameters getPlaybackParameters() {
        return (PlaybackParameters) playbackParameters;
    }

    public void setBasePositionMs(long basePositionMs) {
        this.lastStartMs = basePositionMs;
        if (this.started) {
            ((Clock)this.handler).getClass();
            this.lastBytes = SystemClock.elapsedRealtime();
        }
    }


    public void markStarted() {
        // Base realtime is captured only on the first call.
        if (!started) {
            ((Clock)this.handler).getClass();
            this.lastBytes = SystemClock.elapsedRealtime();
            started = true;
        }
    }

}
