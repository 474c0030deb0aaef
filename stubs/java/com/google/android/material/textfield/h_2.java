package com.google.android.material.textfield;

/** Stand-in for a material end icon delegate under its minified name: the member a library branch calls. */
public class h_2 {
    /** Toggles the dropdown. */
    public void u() {
    }
}
