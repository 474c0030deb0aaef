package androidx.nemosofts.material;

/** Stand-in for the maker's switch listener: told the new checked state of a SwitchButton. */
public interface OnCheckedChangeListener {
    void onCheckedChanged(boolean isChecked);
}
