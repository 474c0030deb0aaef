/*
 * Sets the window gravity in the constructor, so every instance opens anchored to the bottom edge.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

/** The sheet of a song's options, shown at the bottom of the screen. */
public final class OptionsDialog extends Dialog {

    public OptionsDialog(Context context) {
        super(context);
        getWindow().setGravity(Gravity.BOTTOM);
    }
}
