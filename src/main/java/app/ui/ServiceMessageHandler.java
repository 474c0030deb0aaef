/*
 * Handler callback chosen by mode: mode 0 updates a DownloadService's progress notification from
 * three message kinds, mode 1 flushes a listener set, mode 2 delivers a bitmap result to a loader,
 * and other modes pass the message on. Returning false makes Handler fall back to its own
 * handleMessage.
 */
package app.ui;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

import model.MediaItem2;
import lantevik.tamilaudiopro.R;
import lantevik.tamilaudiopro.activity.DownloadService;

public final class ServiceMessageHandler implements Handler.Callback {
    public final int mode;
    public final Object target;

    public ServiceMessageHandler(Object obj, int mode) {
        this.mode = mode;
        this.target = obj;
    }

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        boolean handled = true;
        Object obj = this.target;
        switch (mode) {
            case 0:
                DownloadService downloadService = (DownloadService) obj;
                // All three mode 0 messages post under id 1002, so each update replaces the same
                // notification instead of adding one.
                int what = message.what;
                if (what != 0) {
                    if (what != 1) {
                        if (what == 2) {
                            try {
                                // what 2 marks completion: the handler thread sleeps 500 ms first,
                                // and an interrupt only cuts the wait short and is logged.
                                Thread.sleep(500L);
                            } catch (InterruptedException e) {
                                Log.d("DownloadService", e.toString());
                            }
                            downloadService.remoteViews.setProgressBar(R.id.progressBar, 100, 100, false);
                            downloadService.remoteViews.setTextViewText(R.id.calcu, DownloadService.totalCount + "/" + DownloadService.totalCount + " " + downloadService.getString(R.string.downloaded));
                            downloadService.notificationManager.notify(1002, downloadService.notificationBuilder.build());
                            // totalCount is reset only after the final text is built from it, so
                            // the next batch starts counting from 0.
                            DownloadService.totalCount = 0;
                            break;
                        }
                    } else {
                        // message.obj must hold a decimal integer in its string form; the bar's
                        // maximum is 100, so 40 draws it 40% full.
                        int progress = Integer.parseInt(message.obj.toString());
                        downloadService.remoteViews.setProgressBar(R.id.progressBar, 100, progress, false);
                        downloadService.notificationManager.notify(1002, downloadService.notificationBuilder.build());
                        break;
                    }
                } else {
                    downloadService.remoteViews.setTextViewText(R.id.song_title, ((MediaItem2) DownloadService.itemList.get(0)).title);
                    // Example: with totalCount 5 and 3 entries in pendingList, the counter reads 5
                    // - (3 - 1) = 3, shown as 3/5.
                    downloadService.remoteViews.setTextViewText(R.id.calcu, (DownloadService.totalCount - (DownloadService.pendingList.size() - 1)) + "/" + DownloadService.totalCount + " " + downloadService.getString(R.string.downloading));
                    downloadService.notificationManager.notify(1002, downloadService.notificationBuilder.build());
                    break;
                }
                // Every mode 0 path breaks here and reaches the final return false, whatever what
                // held.
                break;
            case 1:
                D0.m_2 listenerSet = (D0.m_2) obj;
                Iterator it = ((CopyOnWriteArraySet<D0.l_2>) listenerSet.d).iterator();
                while (it.hasNext()) {
                    D0.l_2 holder = (D0.l_2) it.next();
                    // Only holders with d false and c true are flushed: c is cleared and b
                    // replaced before listenerSet.c.b runs, so this loop does not flush a holder
                    // twice.
                    if (!holder.d && holder.c) {
                        A0.q_2 flags = holder.b.g();
                        holder.b = new A0.p_2(0);
                        holder.c = false;
                        listenerSet.c.b(holder.a, flags);
                    }
                    // The loop stops as soon as another what-1 message is queued on
                    // listenerSet.b.a, leaving the remaining holders unvisited in this call.
                    if (listenerSet.b.a.hasMessages(1)) {
                        break;
                    }
                }
                return handled;
            case 2:
                I1.g_2 loader = (I1.g_2) obj;
                loader.getClass();
                int messageType = message.what;
                if (messageType != 1) {
                    if (messageType != 2) {
                        handled = false;
                    } else {
                        A0.N_2 request = loader.q;
                        // A what-2 bitmap is delivered only when r is set and arg1 equals s, so a
                        // result carrying a different arg1 is dropped.
                        if (request != null && loader.r && loader.s == message.arg1) {
                            loader.c(request, (Bitmap) message.obj);
                        }
                    }
                } else {
                    A0.N_2 request = loader.q;
                    if (request != null) {
                        loader.c(request, null);
                    }
                }
                return handled;
            default:
                return com.monetization.ads.exo.offline.c_2.a((com.monetization.ads.exo.offline.c_2) obj, message);
        }
        handled = false;
        return handled;
    }
}
