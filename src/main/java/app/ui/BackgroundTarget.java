/*
 * Takes a bitmap that Picasso loaded and sets it as a RelativeLayout's background. The layout
 * passed in is the only state, and failed or pending loads change nothing.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/** Shows a player page's song image, loaded small, as the page's background. */
public class BackgroundTarget implements Target {
    public final RelativeLayout layout;

    public BackgroundTarget(RelativeLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        // Wrapping the bitmap with the layout's own Resources gives the drawable the screen
        // density it is scaled by.
        layout.setBackground(new BitmapDrawable(layout.getResources(), bitmap));
    }

    /** A failed load leaves the background as it was. */
    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
