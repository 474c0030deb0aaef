package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

/** Stand-in for material's FloatingActionButton: an image button with its minified show (f) and hide (d). */
public class FloatingActionButton extends ImageButton {
    public FloatingActionButton(Context context) {
        super(context);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the button. */
    public void f(boolean fromUser) {
        setVisibility(View.VISIBLE);
    }

    /** Hides the button. */
    public void d(boolean fromUser) {
        setVisibility(View.GONE);
    }
}
