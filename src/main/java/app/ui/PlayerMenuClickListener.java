/*
 * Handles taps on the player's bottom-sheet menu for NSoftsPlayerActivity, with the action value
 * chosen at construction deciding which item was tapped. Every action first dismisses the menu,
 * then most check isSongAvailable and work on the track at the view pager's current position in
 * AppConfig.mediaItems. Depending on the action it opens the timer dialog, drive mode, the
 * equalizer, a report dialog, a search in another app, a share chooser, or the comment screen.
 * Dialogs built here are wired to other listeners in this package, with a PlayerCallback passed
 * along for the timer dialogs.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.shawnlin.numberpicker.NumberPicker;

import java.util.Objects;

import config.AppConfig;
import app.popup.DialogPresenter;
import listener.PresenterClickListener;
import model.MediaItem2;
import lantevik.tamilaudiopro.activity.CommentActivity;
import lantevik.tamilaudiopro.activity.DriveModeActivity;
import lantevik.tamilaudiopro.activity.EqualizerActivity;
import lantevik.tamilaudiopro.activity.NSoftsPlayerActivity;
import lantevik.tamilaudiopro.activity.PlayerService;
import prefs.AppSettings;
import dialogs.AlertHelper;
import lantevik.tamilaudiopro.R;

public final class PlayerMenuClickListener implements View.OnClickListener {
    /**
     * Selects the menu item: 0 timer, 1 drive mode, 2 equalizer, 3 report, 4 search, 5 share, any
     * other value comments.
     */
    public final int action;
    public final NSoftsPlayerActivity activity;
    /**
     * The menu sheet itself, dismissed at the start of every action before anything else runs.
     */
    public final BottomSheetDialog menuHolder;

    public PlayerMenuClickListener(NSoftsPlayerActivity nSoftsPlayerActivity, BottomSheetDialog menuDialog, int i) {
        this.action = i;
        this.activity = nSoftsPlayerActivity;
        this.menuHolder = menuDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AppCompatDialog menuDialog = this.menuHolder;
        NSoftsPlayerActivity nSoftsPlayerActivity = this.activity;
        // Each case returns after its work, so no action falls through into the next.
        switch (this.action) {
            case 0:
                menuDialog.dismiss();
                Boolean timerOff = Boolean.FALSE;
                new AppSettings(nSoftsPlayerActivity);
                // An unset isTimerOn reads as false, which opens the picker dialog.
                SharedPreferences sharedPreferences = nSoftsPlayerActivity.getSharedPreferences("APPLICATION_ID_apps_settings", Context.MODE_PRIVATE);
                sharedPreferences.edit();
                // With the timer off, the layout with two NumberPickers opens and its picker
                // values go to DialogClickListener action 2. With it on, the other layout opens and its
                // button goes to ScreenClickListener with code 11.
                if (timerOff.equals(sharedPreferences.getBoolean("isTimerOn", false))) {
                    final PlayerCallback callback = new PlayerCallback(nSoftsPlayerActivity);
                    // Nothing is built while the activity is finishing, so the tap then only
                    // closes the menu.
                    if (!nSoftsPlayerActivity.isFinishing()) {
                        // The static AlertHelper.dialog slot is cleared and refilled, so after
                        // this it refers to the timer dialog just built.
                        if (AlertHelper.dialog != null) {
                            AlertHelper.dialog = null;
                        }
                        AlertHelper.dialog = new Dialog(nSoftsPlayerActivity);
                        // The no-title feature must be requested before setContentView.
                        AlertHelper.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        AlertHelper.dialog.setContentView(R.layout.dialog_timer);
                        NumberPicker firstPicker = (NumberPicker) AlertHelper.dialog.findViewById(R.id.timer_hours_picker);
                        NumberPicker secondPicker = (NumberPicker) AlertHelper.dialog.findViewById(R.id.timer_minutes_picker);
                        AlertHelper.dialog.findViewById(R.id.timer_cancel).setOnClickListener(new DialogButtonListener(4));
                        AlertHelper.dialog.findViewById(R.id.timer_title).setOnClickListener(new DialogButtonListener(5));
                        AlertHelper.dialog.findViewById(R.id.timer_set).setOnClickListener(new DialogClickListener(2, firstPicker, secondPicker, callback));
                        Window window = AlertHelper.dialog.getWindow();
                        // requireNonNull throws NullPointerException if the dialog has no window,
                        // before the background or animation is touched.
                        Objects.requireNonNull(window);
                        window.setBackgroundDrawableResource(android.R.color.transparent);
                        AlertHelper.dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                        AlertHelper.dialog.show();
                        Window window2 = AlertHelper.dialog.getWindow();
                        if (window2 != null) {
                            // The dialog takes the full screen width and only as much height as
                            // its content needs.
                            window2.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            return;
                        }
                        return;
                    }
                } else {
                    // This branch mirrors the one above with the running-timer layout,
                    // DialogButtonListener codes 2 and 3, and a stop button in place of the
                    // pickers.
                    final PlayerCallback callback = new PlayerCallback(nSoftsPlayerActivity);
                    if (!nSoftsPlayerActivity.isFinishing()) {
                        if (AlertHelper.dialog != null) {
                            AlertHelper.dialog = null;
                        }
                        AlertHelper.dialog = new Dialog(nSoftsPlayerActivity);
                        AlertHelper.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        AlertHelper.dialog.setContentView(R.layout.dialog_timer_running);
                        AlertHelper.dialog.findViewById(R.id.timer_cancel).setOnClickListener(new DialogButtonListener(2));
                        AlertHelper.dialog.findViewById(R.id.timer_title).setOnClickListener(new DialogButtonListener(3));
                        AlertHelper.dialog.findViewById(R.id.timer_stop).setOnClickListener(new ScreenClickListener(callback, 11));
                        Window window = AlertHelper.dialog.getWindow();
                        Objects.requireNonNull(window);
                        window.setBackgroundDrawableResource(android.R.color.transparent);
                        AlertHelper.dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                        AlertHelper.dialog.show();
                        Window window2 = AlertHelper.dialog.getWindow();
                        if (window2 != null) {
                            window2.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            return;
                        }
                        return;
                    }
                }
                return;
            case 1:
                menuDialog.dismiss();
                // Drive mode opens only when isSongAvailable agrees; otherwise the tap just closes
                // the menu.
                if (nSoftsPlayerActivity.isSongAvailable()) {
                    nSoftsPlayerActivity.startActivity(new Intent(nSoftsPlayerActivity, DriveModeActivity.class));
                    return;
                }
                return;
            case 2:
                menuDialog.dismiss();
                // The equalizer needs a live PlayerService instance and AppConfig.isPlayerActive;
                // missing either one shows "play a song" instead.
                if (PlayerService.getInstance() == null || !AppConfig.isPlayerActive) {
                    Toast.makeText(nSoftsPlayerActivity, "play a song", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    nSoftsPlayerActivity.startActivity(new Intent(nSoftsPlayerActivity, EqualizerActivity.class));
                    return;
                }
            case 3:
                menuDialog.dismiss();
                if (nSoftsPlayerActivity.isSongAvailable()) {
                    DialogPresenter presenter = new DialogPresenter(nSoftsPlayerActivity);
                    // Id and title are read at the pager's current position, so the report
                    // concerns the track the pager shows.
                    String itemId = AppConfig.mediaItems.get(nSoftsPlayerActivity.viewPager.getCurrentItem()).id;
                    String itemTitle = AppConfig.mediaItems.get(nSoftsPlayerActivity.viewPager.getCurrentItem()).title;
                    Dialog dialog = new Dialog(nSoftsPlayerActivity);
                    // The presenter keeps the new dialog, and the PresenterClickListener and
                    // TaskClickListener wired below all receive that presenter.
                    presenter.dialog = dialog;
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_report);
                    EditText text = dialog.findViewById(R.id.report_text);
                    dialog.findViewById(R.id.dialog_button_negative).setOnClickListener(new PresenterClickListener(presenter, 0));
                    dialog.findViewById(R.id.dialog_cancel).setOnClickListener(new PresenterClickListener(presenter, 1));
                    // The EditText itself is passed, not its text, so the submit listener can read
                    // what is typed at the moment of the tap; it runs as action 1 with the item's
                    // id and title.
                    dialog.findViewById(R.id.dialog_submit).setOnClickListener(new TaskClickListener(presenter, text, itemId, itemTitle, 1));
                    Window window = dialog.getWindow();
                    Objects.requireNonNull(window);
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                    dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                    dialog.show();
                    // Unlike the timer dialogs, getWindow is used here without a null check after
                    // show, relying on the earlier requireNonNull.
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    return;
                }
                return;
            case 4:
                menuDialog.dismiss();
                if (nSoftsPlayerActivity.isSongAvailable()) {
                    // The intent is limited to the YouTube package, with the track title as the
                    // query, in a new task.
                    Intent intent = new Intent("android.intent.action.SEARCH");
                    intent.setPackage("com.google.android.youtube");
                    // The query is only the title at the pager's current position; no other track
                    // data is sent.
                    intent.putExtra("query", ((MediaItem2) AppConfig.mediaItems.get(nSoftsPlayerActivity.viewPager.getCurrentItem())).title);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    nSoftsPlayerActivity.startActivity(intent);
                    return;
                }
                return;
            case 5:
                menuDialog.dismiss();
                if (nSoftsPlayerActivity.isSongAvailable()) {
                    // Online or remote mode shares plain text only: for a title "Song" it reads
                    // "<share_app_name> - Song", a blank line, then "via <share_listen_to> - " and
                    // a store link ending in getPackageName(), so the receiving app gets no audio.
                    if (AppConfig.isOnline || AppConfig.isRemote) {
                        Intent intent2 = new Intent("android.intent.action.SEND");
                        intent2.setType("text/plain");
                        intent2.putExtra("android.intent.extra.SUBJECT", nSoftsPlayerActivity.getResources().getString(R.string.share_subject));
                        intent2.putExtra("android.intent.extra.TEXT", nSoftsPlayerActivity.getResources().getString(R.string.share_app_name) + " - " + ((MediaItem2) AppConfig.mediaItems.get(nSoftsPlayerActivity.viewPager.getCurrentItem())).title + "\n\nvia " + nSoftsPlayerActivity.getResources().getString(R.string.share_listen_to) + " - http://play.google.com/store/apps/details?id=" + nSoftsPlayerActivity.getPackageName());
                        nSoftsPlayerActivity.startActivity(Intent.createChooser(intent2, nSoftsPlayerActivity.getResources().getString(R.string.share_subject)));
                        return;
                    }
                    // bool starts TRUE and turns FALSE only when the permission had to be
                    // requested, which is what holds back the share below.
                    Boolean bool = Boolean.TRUE;
                    // The file is shared from storage: API 33 and up reads it with READ_MEDIA_AUDIO,
                    // older versions with READ_EXTERNAL_STORAGE. A nonzero result counts as not
                    // granted. The permission is then requested and nothing is shared on this tap,
                    // so sharing needs another tap after granting.
                    String storagePermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? "android.permission.READ_MEDIA_AUDIO" : "android.permission.READ_EXTERNAL_STORAGE";
                    if (androidx.core.content.ContextCompat.checkSelfPermission(nSoftsPlayerActivity, storagePermission) != PackageManager.PERMISSION_GRANTED) {
                        nSoftsPlayerActivity.permissionLauncher.launch(storagePermission);
                        bool = Boolean.FALSE;
                    }
                    if (Boolean.TRUE.equals(bool)) {
                        Intent intent3 = new Intent("android.intent.action.SEND");
                        // Local tracks are sent as a stream of type audio/mp3 from the item's url
                        // parsed as a Uri, with the same caption text as the online share.
                        intent3.setType("audio/mp3");
                        intent3.putExtra("android.intent.extra.STREAM", Uri.parse(((MediaItem2) AppConfig.mediaItems.get(nSoftsPlayerActivity.viewPager.getCurrentItem())).url));
                        intent3.putExtra("android.intent.extra.TEXT", nSoftsPlayerActivity.getResources().getString(R.string.share_app_name) + " - " + ((MediaItem2) AppConfig.mediaItems.get(nSoftsPlayerActivity.viewPager.getCurrentItem())).title + "\n\nvia " + nSoftsPlayerActivity.getResources().getString(R.string.share_listen_to) + " - http://play.google.com/store/apps/details?id=" + nSoftsPlayerActivity.getPackageName());
                        nSoftsPlayerActivity.startActivity(Intent.createChooser(intent3, nSoftsPlayerActivity.getResources().getString(R.string.share_subject)));
                        return;
                    }
                    return;
                }
                return;
            default:
                // Any action above 5, and any negative one, opens CommentActivity with the pager
                // position as "current_item" in a new task.
                menuDialog.dismiss();
                if (nSoftsPlayerActivity.isSongAvailable()) {
                    Intent intent4 = new Intent(nSoftsPlayerActivity, CommentActivity.class);
                    intent4.putExtra("current_item", nSoftsPlayerActivity.viewPager.getCurrentItem());
                    intent4.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    nSoftsPlayerActivity.startActivity(intent4);
                    return;
                }
                return;
        }
    }
}
