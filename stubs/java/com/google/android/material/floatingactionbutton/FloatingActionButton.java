package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

/** Stand-in for material's FloatingActionButton: an image button that shows and hides. */
public class FloatingActionButton extends ImageButton {
    public FloatingActionButton(Context context) {
        super(context);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the button. */
    public void show() {
        // Shown and hidden at once here; material's button animates both.
        setVisibility(View.VISIBLE);
    }

    /** Hides the button. */
    public void hide() {
        setVisibility(View.GONE);
    }
}
