/*
 * Handles clicks on a song row of AlbumListAdapter, with the action code fixed at construction.
 * Action 0 plays: it maps the clicked row to its index in the adapter's originalItems by id and
 * passes that to the adapter's listener. Any other action opens an OptionsDialog for the row,
 * filled from adapter.items and trimmed by app, preference and download settings, whose entries
 * get OptionClickListener or PlayClickListener instances bound to the same position.
 */
package ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.nemosofts.material.ImageHelperView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import config.AppConfig;
import dialog.OptionsDialog;
import model.MediaItem2;

import java.util.Objects;

import lantevik.tamilaudiopro.R;

public final class ItemOptionsListener implements View.OnClickListener {

    /**
     * 0 selects the play path; every other value opens the options dialog.
     */
    public final int action;
    public final AlbumListAdapter adapter;
    public final RecyclerView.ViewHolder holder;

    public ItemOptionsListener(AlbumListAdapter adapter, RecyclerView.ViewHolder holder, int action) {
        this.action = action;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

switch(action) {
    case 0:
        // Defaults to 0, so if no id in originalItems matches, the first song is passed to
        // onSongClick. Example: items [B] and originalItems [A, B] give index 1 for a click on B.
        int index = 0;
        MediaItem2 selectedItem = (MediaItem2) adapter.items.get(holder.getAbsoluteAdapterPosition());
        String selectedItem2 = selectedItem.id;

        // The first match wins, so duplicate ids resolve to the earliest position.
        for (int i = 0; i < adapter.originalItems.size(); i++) {
            MediaItem2 item = (MediaItem2) adapter.originalItems.get(i);
            String item2 = item.id;

            if (selectedItem2.equals(item2)) {
                index = i;
                break;
            }
        }
        adapter.listener.onSongClick(index);
        break;
    default:
        // The position is read once here and handed to every option listener, so they all act on
        // the row that was clicked when the dialog opened.
        int currPos = holder.getAbsoluteAdapterPosition();
        Context context = adapter.context;

        View optionsLayout = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.dialog_options, null);

        OptionsDialog dialog = new OptionsDialog(context);
        dialog.setContentView(optionsLayout);

        TextView tvTitle = dialog.findViewById(R.id.tv_sheet_title);
        TextView tvDescription = dialog.findViewById(R.id.tv_sheet_description);
        ImageHelperView ivPost = dialog.findViewById(R.id.iv_sheet_image);
        LinearLayout llBtnPlay = dialog.findViewById(R.id.ll_play_song);
        LinearLayout downloadSong = dialog.findViewById(R.id.ll_save_song);
        LinearLayout shareSong = dialog.findViewById(R.id.ll_share_song);
        LinearLayout llBtnOpenArtist = dialog.findViewById(R.id.ll_open_artist);
        LinearLayout llBtnOpenAlbum = dialog.findViewById(R.id.ll_open_album);
        TextView btnPlaySong = dialog.findViewById(R.id.play_now);

        // The chosen placeholder serves both the loading and the error image.
        int placeholder = R.drawable.placeholder_square;
        if (adapter.useAltPlaceholder) {
            placeholder = R.drawable.placeholder_square_alt;
        }

        // The image view is optional, but every other view looked up above must exist in
        // dialog_options, since Objects.requireNonNull throws on a missing one.
        if(ivPost != null) {
            Picasso.get()
                    .load(((MediaItem2) adapter.items.get(currPos)).imageUrl)
                    .centerCrop()
                    .resize(300, 300)
                    .placeholder(placeholder)
                    .error(placeholder)
                    .into(ivPost);
        }
        Objects.requireNonNull(tvDescription).setText(((MediaItem2) adapter.items.get(currPos)).description);
        Objects.requireNonNull(tvTitle).setText(((MediaItem2) adapter.items.get(currPos)).title);

        // For playlist lists the play entry's label becomes the delete string, while its listener
        // is still the PlayClickListener set below.
        if(adapter.type.equals("playlist")){
            Objects.requireNonNull(btnPlaySong).setText(context.getString(R.string.delete));
        }

        // The album, download and share entries are hidden, not removed, so their listeners are
        // still attached below.
        if(Boolean.FALSE.equals(AppConfig.isAlbumEnabled)){
            Objects.requireNonNull(llBtnOpenAlbum).setVisibility(View.GONE);
        }

        if(Boolean.FALSE.equals(adapter.prefs.isDownloadEnabled())){
            Objects.requireNonNull(downloadSong).setVisibility(View.GONE);
        }

        if(!adapter.downloads.isShareEnabled()){
            Objects.requireNonNull(shareSong).setVisibility(View.GONE);
        }

        // Action codes 0 to 3 are paired with the open artist, open album, download and share
        // entries, and each listener also gets the dialog.
        Objects.requireNonNull(llBtnOpenArtist).setOnClickListener(new OptionClickListener(adapter, currPos, dialog, 0));

        Objects.requireNonNull(llBtnOpenAlbum).setOnClickListener(new OptionClickListener(adapter, currPos, dialog, 1));

        Objects.requireNonNull(downloadSong).setOnClickListener(new OptionClickListener(adapter, currPos, dialog, 2));

        Objects.requireNonNull(shareSong).setOnClickListener(new OptionClickListener(adapter, currPos, dialog, 3));

        Objects.requireNonNull(llBtnPlay).setOnClickListener(new PlayClickListener(adapter, currPos, 0));

        dialog.show();
        break;
    }
    }
}
