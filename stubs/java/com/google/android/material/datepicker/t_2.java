package com.google.android.material.datepicker;

import android.view.View;
import android.widget.CompoundButton;

/** Stand-in for material's date picker dialog under its minified name: the members a library branch calls. */
public class t_2 {
    /** The confirm button. */
    public View C;
    /** The input mode toggle. */
    public CompoundButton A;
    /** The input mode. */
    public int p;
    private DateSelector dateSelector;

    /** The date selector. */
    public DateSelector g() {
        return dateSelector;
    }

    /** Updates the toggle's description. */
    public void k(CompoundButton toggle) {
    }

    /** Shows the picker of the input mode. */
    public void j() {
    }

    public interface DateSelector {
        /** Whether the selection is complete. */
        boolean k0();
    }
}
