package com.shawnlin.numberpicker;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in for the number picker widget: the framework's picker, from 1 to 100 at 1 unless set. */
public class NumberPicker extends android.widget.NumberPicker {
    /**
     * Range and value are fixed here; the library's picker reads them from its own layout
     * attributes, which this stub ignores.
     */
    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinValue(1);
        setMaxValue(100);
        setValue(1);
    }
}
