package com.google.android.material.textfield;

import android.widget.EditText;

/** Stand-in for material's clear text end icon delegate under its minified name: the members a library branch calls. */
public class c_2 {
    /** The edit text. */
    public EditText i;

    /** Refreshes the icon. */
    public void q() {
    }
}
