/*
 * Runs one option of a song's sheet on the song at a fixed position in the adapter's items. The
 * position is captured when the sheet is built, and items is read at click time; the save option
 * reuses the row recorded in rows for that position.
 */
package ads;

import android.content.Intent;
import android.view.View;

import app.ui.DialogClickListener;
import dialog.OptionsDialog;
import lantevik.tamilaudiopro.R;
import model.MediaItem2;

/**
 * An option of a song's sheet: 0 opens the artist's songs, 1 the album's, 2 (save) downloads the
 * song through its row's download gate, 3 shares the song. Every option closes the sheet.
 */
public final class OptionClickListener implements View.OnClickListener {

    public final AlbumListAdapter adapter;
    public final int position;
    public final OptionsDialog dialog;
    public final int action;

    public OptionClickListener(AlbumListAdapter adapter, int position, OptionsDialog dialog, int action) {
        this.adapter = adapter;
        this.position = position;
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // The sheet closes before the action runs, for every action including unknown ones.
        dialog.dismiss();
        MediaItem2 song = adapter.items.get(position);
        switch (action) {
            case 0 -> open(R.string.menu_artist, song.artistId, song.artist);
            case 1 -> open(R.string.menu_album, song.albumId, song.album);
            // Builds the same download listener the row's own button uses, with the row recorded
            // in rows; if no row was bound at that position, it gets null.
            case 2 -> new DialogClickListener(1, adapter, adapter.rows.get(position), adapter.rows.get(position)).onClick(view);
            case 3 -> adapter.context.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_SUBJECT, adapter.context.getString(R.string.share_subject))
                    .putExtra(Intent.EXTRA_TEXT, adapter.context.getString(R.string.share_listen_to) + " " + song.title + "\n" + song.url), null));
            default -> {
            }
        }
    }

    private void open(int type, String id, String name) {
        // Starts the activity by class name, with the localized label as the type extra, plus the
        // id and name.
        adapter.context.startActivity(new Intent().setClassName(adapter.context, "lantevik.tamilaudiopro.activity.AudioByIDActivity")
                .putExtra("type", adapter.context.getString(type)).putExtra("id", id).putExtra("name", name));
    }
}
