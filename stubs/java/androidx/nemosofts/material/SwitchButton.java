package androidx.nemosofts.material;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/** Stand-in for the maker's switch: a framework Switch that tells its listener each new checked state. */
public class SwitchButton extends Switch {
    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(androidx.nemosofts.material.OnCheckedChangeListener listener) {
        setOnCheckedChangeListener((button, isChecked) -> listener.onCheckedChanged(isChecked));
    }
}
