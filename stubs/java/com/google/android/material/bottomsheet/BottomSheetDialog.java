package com.google.android.material.bottomsheet;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

/** Stand-in for material's bottom-sheet dialog, the player menu's dialog: an appcompat dialog. */
public class BottomSheetDialog extends AppCompatDialog {
    public BottomSheetDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
