/*
 * Serves as both an OkHttp callback and a play-click listener. As a click listener, a holder-less
 * instance forwards the tap to DownloadsFragment's ApiHelper, while a holder-built one starts that
 * row's download through the AlbumListAdapter's helper. As an HTTP callback, owner is a
 * DownloadStarter: the body streams into a file named by the head of DownloadService.pendingList,
 * the song at the head of itemList is recorded on success, and service.endDownload runs on every
 * outcome.
 */
package common;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import ads.AlbumListAdapter;
import ads.AlbumViewHolder;
import app.ui.DownloadStarter;
import app.ui.TransferProgress;
import fragments.DownloadsFragment;
import helper.DBHelper;
import lantevik.tamilaudiopro.R;
import lantevik.tamilaudiopro.activity.DownloadService;
import listeners.PlayClickListener;
import model.MediaItem2;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Takes a download's events; mode names the owner: 9 the answer to DownloadStarter's request,
 * whose bytes go into the current song's file in the temp folder, reporting progress through
 * TransferProgress, before the song is recorded; 28 a tap in DownloadsFragment's list, which goes
 * through its ApiHelper's gate. Made with a holder, it downloads the song of that row of owner
 * (an AlbumListAdapter) once the helper hands on, and marks the row.
 */
public final class DownloadCallback implements Callback, PlayClickListener {

    public final Object owner;
    public final int mode;
    public final Object holder;

    public DownloadCallback(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
        this.holder = null;
    }

    /**
     * Mode is left at 0; holder must be the AlbumViewHolder of the row the tap came from.
     */
    public DownloadCallback(Object owner, Object holder) {
        this.owner = owner;
        this.mode = 0;
        this.holder = holder;
    }

    @Override
    public void playFrom(int position) {
        // The branch depends on holder alone, not on mode.
        if (holder == null) {
            ((DownloadsFragment) owner).apiHelper.handleItemClick(position, "");
            return;
        }
        AlbumListAdapter adapter = (AlbumListAdapter) owner;
        adapter.downloadHelper.download(adapter.items.get(position));
        // The row is marked downloaded and its icon changed at once, before the download finishes.
        adapter.items.get(position).downloaded = Boolean.TRUE;
        ((AlbumViewHolder) holder).downloadIcon.setImageResource(R.drawable.ic_arrow_down);
    }

    @Override
    public void onResponse(Call call, Response response) {
        DownloadService service = ((DownloadStarter) owner).service;
        MediaItem2 song = (MediaItem2) DownloadService.itemList.get(0);
        // The service's external files folder plus temp, named by the first pending entry;
        // itemList and pendingList must both hold the current download at index 0.
        File file = new File(service.getExternalFilesDir("").getAbsolutePath() + File.separator + "temp", (String) DownloadService.pendingList.get(0));
        TransferProgress progress = new TransferProgress();
        progress.playbackParameters = this;
        try (ResponseBody body = response.body()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            // Creates the temp folder on first use so FileOutputStream can open the file.
            file.getParentFile().mkdirs();
            long total = body.contentLength();
            long done = 0;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int read; (read = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, read);
                    done += read;
                    // Reports after every chunk: with a contentLength of 16384, the first
                    // 8192-byte read gives done 8192, total 16384 and 0.5.
                    progress.onProgress(done, total, (float) done / total);
                }
            }
            // Reached only after the whole body was written; a non-2xx code or a read or write
            // error skips it and deletes the partial file.
            new DBHelper(service).addToDownloads(song);
        } catch (IOException e) {
            Log.e("DownloadService", "Download failed", e);
            file.delete();
        }
        // Runs after success and after a caught IOException alike, so endDownload is called once
        // per response.
        service.endDownload();
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Log.e("DownloadService", "Download failed", e);
        ((DownloadStarter) owner).service.endDownload();
    }
}
