package androidx.appcompat.widget;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;

/** Stand-in for the outlined helpers the code reaches as {@code Y0_2}. */
public final class Y0_2 {
    private Y0_2() {
    }

    /** Opens a new transaction on the fragment manager. */
    public static a_2 h(FragmentManager manager, FragmentManager owner) {
        return new a_2(manager);
    }

    /** Starts a message: prefix, number, suffix. */
    public static StringBuilder s(int number, String prefix, String suffix) {
        return new StringBuilder(prefix).append(number).append(suffix);
    }
}
