/*
 * Two callbacks for NSoftsPlayerActivity in one object: a Boolean activity result becomes a short
 * toast, and a palette's accent colour tints the queue and menu buttons and gives them white text.
 */
package app.ui;

import android.content.res.ColorStateList;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.nemosofts.theme.ColorUtils;

import lantevik.tamilaudiopro.activity.NSoftsPlayerActivity;
import palette.Palette;
import palette.PaletteListener;
import palette.PaletteSwatch;
import palette.PaletteTarget;
import lantevik.tamilaudiopro.R;

/**
 * Callback for NSoftsPlayerActivity. b reports a permission result, and applyPaletteColors tints
 * the two buttons from a palette.
 */
public final class PlayerCallback implements ActivityResultCallback, PaletteListener {
    public final NSoftsPlayerActivity activity;

    public PlayerCallback(NSoftsPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        // Only Boolean.TRUE counts as granted; false and a null result both show the
        // permission_denied string.
        Boolean bool = (Boolean) obj;
        NSoftsPlayerActivity nSoftsPlayerActivity = this.activity;
        Toast.makeText(nSoftsPlayerActivity, Boolean.TRUE.equals(bool) ? "Permission granted" : nSoftsPlayerActivity.getResources().getString(R.string.permission_denied), Toast.LENGTH_SHORT).show();
    }

    @Override // PaletteListener
    public final void applyPaletteColors(Palette palette) {
        NSoftsPlayerActivity nSoftsPlayerActivity = this.activity;
        // A null palette or a missing accent swatch leaves the buttons as they are.
        if (palette != null) {
            PaletteSwatch swatch = palette.getSwatchForTarget(PaletteTarget.ACCENT);
            if (swatch != null) {
                // Both buttons get the same swatch.rgb tint; an exception from any of these calls
                // is logged under the NSoftsPlayerActivity tag and may leave the buttons partly
                // styled.
                try {
                    int color = swatch.rgb;
                    nSoftsPlayerActivity.queueButton.setBackgroundTintList(ColorStateList.valueOf(color));
                    nSoftsPlayerActivity.menuButton.setBackgroundTintList(ColorStateList.valueOf(color));
                    nSoftsPlayerActivity.queueButton.setTextColor(ColorUtils.colorWhite(nSoftsPlayerActivity));
                    nSoftsPlayerActivity.menuButton.setTextColor(ColorUtils.colorWhite(nSoftsPlayerActivity));
                } catch (Exception e) {
                    Log.e("NSoftsPlayerActivity", "Error in color", e);
                }
            }
        }
    }
}
