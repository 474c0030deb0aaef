package com.google.android.material.textfield;

import android.widget.EditText;

/** Stand-in for material's password toggle end icon delegate under its minified name: the members a library branch calls. */
public class r_2 {
    /** The edit text. */
    public EditText f;

    /** Refreshes the icon. */
    public void q() {
    }
}
