/*
 * Tints the drive-mode play and pause buttons with the accent swatch of a generated palette. A
 * null palette or a missing accent swatch leaves both buttons as they were, and an exception while
 * tinting is logged instead of thrown.
 */
package app.ui;

import android.content.res.ColorStateList;
import android.util.Log;

import callback.PaletteCallback;
import lantevik.tamilaudiopro.R;
import lantevik.tamilaudiopro.activity.DriveModeActivity;
import palette.Palette;
import palette.PaletteListener;
import palette.PaletteSwatch;
import palette.PaletteTarget;

public final class DriveModeColorListener implements PaletteCallback, PaletteListener {

    public final DriveModeActivity activity;

    public DriveModeColorListener(DriveModeActivity driveModeActivity) {
        activity = driveModeActivity;
    }

    @Override
    public void applyPaletteColors(Palette palette) {
        if (palette != null) {
            PaletteSwatch swatch = palette.getSwatchForTarget(PaletteTarget.ACCENT);
            if (swatch != null) {
                int color = swatch.rgb;
                try {
                    // Both buttons get one single-color tint list, so the color is the same in
                    // every view state.
                    activity.findViewById(R.id.iv_play).setBackgroundTintList(ColorStateList.valueOf(color));
                    activity.findViewById(R.id.iv_pause).setBackgroundTintList(ColorStateList.valueOf(color));
                } catch (Exception e) {
                    Log.e("DriveModeActivity", "Error in color", e);
                }
            }
        }
    }
}
