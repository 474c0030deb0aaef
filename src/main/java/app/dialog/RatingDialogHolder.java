/*
 * Bundles what the song rating dialog needs: its activity, a fresh AppSettings, a fresh ApiHelper
 * and the dialog. It is built once per dialog.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;

import helper.ApiHelper;
import prefs.AppSettings;

/** The song rating dialog's parts that TaskClickListener type 2 reads: its screen, settings, request helper and dialog. */
public final class RatingDialogHolder {

    /**
     * All four fields are typed Object, so readers must cast them back to Activity, AppSettings,
     * ApiHelper and Dialog.
     */
    public Object activity;
    public Object settings;
    public Object api;
    public Object dialog;

    public RatingDialogHolder(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.settings = new AppSettings(activity);
        this.api = new ApiHelper(activity);
        this.dialog = dialog;
    }
}
