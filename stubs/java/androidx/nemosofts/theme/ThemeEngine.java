package androidx.nemosofts.theme;

import android.content.Context;
import android.content.res.Configuration;

/** Stand-in for the maker's theme engine: the theme is in dark mode when the configuration is night. */
public class ThemeEngine {
    private final Context context;

    public ThemeEngine(Context context) {
        this.context = context;
    }

    public Boolean getIsThemeMode() {
        int nightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return nightMode == Configuration.UI_MODE_NIGHT_YES;
    }
}
