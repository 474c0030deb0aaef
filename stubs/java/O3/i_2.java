package O3;

import android.content.Context;

import androidx.appcompat.app.G_2;

/** Stand-in for material's bottom-sheet dialog (minified), the player menu's dialog: an appcompat dialog. */
public class i_2 extends G_2 {
    public i_2(Context context, int themeResId) {
        super(context, themeResId);
    }
}
