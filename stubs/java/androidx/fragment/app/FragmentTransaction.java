package androidx.fragment.app;

/** Stand-in for androidx.fragment's transaction type: the transition constant the code sets. */
public abstract class FragmentTransaction {
    public static final int TRANSIT_FRAGMENT_OPEN = 4097;
}
