/*
 * Saves the text size chosen in a dialog when its button is tapped. It writes "text_size" through
 * the editor reached via dialogSettings.settings, flags AppConfig that settings changed and
 * dismisses the dialog kept in dialogSettings.handle. mode is stored but not consulted, so every
 * click saves.
 */
package app.ui;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

import config.AppConfig;
import prefs.AppSettings;

/** Mode 6, the text size dialog's save button: stores the chosen size as "text_size" and closes the dialog. */
public final class ActionClickListener implements View.OnClickListener {

    public final int mode;
    public final AppSettings dialogSettings;
    public final AtomicInteger value;

    public ActionClickListener(int mode, AppSettings dialogSettings, AtomicInteger value) {
        this.mode = mode;
        this.dialogSettings = dialogSettings;
        this.value = value;
    }

    @Override
    public void onClick(View view) {
        // dialogSettings wraps the real settings object in its settings field, and that object's
        // editor is what gets written.
        SharedPreferences.Editor editor = (SharedPreferences.Editor) ((AppSettings) dialogSettings.settings).editor;
        // value is read at click time, so the size stored is the latest one put into the
        // AtomicInteger before the tap.
        editor.putInt("text_size", value.get());
        editor.apply();
        // The flag is raised only after apply, so the new size is already in the editor when the
        // flag is set.
        AppConfig.settingsChanged = true;
        ((Dialog) dialogSettings.handle).dismiss();
    }
}
