/*
 * Owns what a dialog needs, in one of two shapes picked by the constructor. One is a screen's
 * activity, AppSettings and ApiHelper. The other is a popup menu helper anchored to a view,
 * together with an empty menu model. The fields are typed Object, so readers cast by the shape
 * they expect; dialog is set by neither constructor.
 */
package app.popup;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.popupmenu.PopupMenuHelper;
import app.popupmenu.PopupMenuModel;
import helper.ApiHelper;
import prefs.AppSettings;

/**
 * The owner of a dialog. For a screen's dialog (the player's report): the screen (host), its
 * settings (content), its request helper (api) and the dialog. For a popup menu on an anchor view:
 * the menu (content) and the helper that shows it (host).
 */
public final class DialogPresenter {
    public Object host;
    public Object content;
    public Object api;
    public Object dialog;

    /**
     * Screen shape: host is the activity, content its settings, api its request helper.
     */
    public DialogPresenter(Activity activity) {
        host = activity;
        content = new AppSettings(activity);
        api = new ApiHelper(activity);
    }

    /**
     * Popup shape: host is the helper with its anchor set, content a new menu model; api stays
     * null here.
     */
    public DialogPresenter(Context context, View anchor, int gravity) {
        PopupMenuHelper helper = new PopupMenuHelper();
        helper.anchor = anchor;
        host = helper;
        content = new PopupMenuModel();
    }
}
