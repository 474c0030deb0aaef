package insets;

/** Stand-in for androidx.core's window insets compat. */
public class WindowInsets2 {
}
