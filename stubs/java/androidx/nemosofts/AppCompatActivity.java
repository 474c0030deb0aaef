package androidx.nemosofts;

import android.os.Bundle;

/** Stand-in for the maker's activity base: it shows the layout its subclass names in {@code j()}. */
public abstract class AppCompatActivity extends androidx.appcompat.app.AppCompatActivity {
    public abstract int j();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(j());
    }
}
