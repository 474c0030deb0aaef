package app.sheet;

/** Stand-in for a library's dismissable sheet dialog. */
public interface SheetDialog {
    void dismiss();
}
