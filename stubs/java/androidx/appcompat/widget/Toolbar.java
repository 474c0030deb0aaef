package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in for androidx.appcompat's toolbar: a framework Toolbar. */
public class Toolbar extends android.widget.Toolbar {
    /**
     * Framework toolbar beneath, unlike androidx's own ViewGroup-based one.
     */
    public Toolbar(Context context) {
        super(context);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
