package androidx.viewpager.widget;

/** Stand-in for androidx.viewpager's page change listener, under its minified name; its method has an empty default. */
public interface i_2 {
    default void onPageSelected(int position) {
    }
}
