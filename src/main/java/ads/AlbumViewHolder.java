/*
 * Looks up a song row's five views by id once, when the holder is made, so adapters binding many
 * rows only set text, images and listeners.
 */
package ads;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.nemosofts.material.ImageHelperView;
import androidx.recyclerview.widget.RecyclerView;

import lantevik.tamilaudiopro.R;

/** A song row: its picture, title, artist, options button and download button. */
public final class AlbumViewHolder extends RecyclerView.ViewHolder {

    public final TextView titleView;
    public final TextView artistView;
    public final ImageHelperView imageView;
    public final View optionsView;
    /**
     * The same icon shows the downloaded state and takes the download tap.
     */
    public final ImageView downloadIcon;

    public AlbumViewHolder(View view) {
        super(view);
        titleView = view.findViewById(R.id.tv_title);
        artistView = view.findViewById(R.id.tv_artist);
        imageView = view.findViewById(R.id.iv_thumb);
        optionsView = view.findViewById(R.id.iv_more);
        downloadIcon = view.findViewById(R.id.iv_download);
    }
}
