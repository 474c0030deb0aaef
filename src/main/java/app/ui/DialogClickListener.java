/*
 * Runs the confirm action of several dialogs, using action to decide how to cast the three untyped
 * fields. Action 0 saves the chosen now-playing screen, and action 1 starts a song download from
 * an album row when the download limit and credit allow it. Action 2 turns an hour picker and a
 * minute picker into a sleep timer through startTimer. Action 3 and the default add a named
 * playlist through the owner's dbHelper and refresh its list. Each branch reads target, extra and
 * dialog only at click time.
 */
package app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.shawnlin.numberpicker.NumberPicker;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ads.AlbumListAdapter;
import ads.AlbumViewHolder;
import common.DownloadCallback;
import config.AppConfig;
import dialogs.AlertHelper;
import enums.EnumOrdinals;
import fragments.DbPlaylistFragment;
import model.MediaItem2;
import lantevik.tamilaudiopro.R;
import lantevik.tamilaudiopro.activity.DownloadService;
import lantevik.tamilaudiopro.activity.NSoftsPlayerActivity;
import lantevik.tamilaudiopro.activity.PlayerService;
import lantevik.tamilaudiopro.activity.SettingNowPlayingActivity;
import prefs.AppSettings;
import offline.PostsPresenter;
import utils.RandomUtils;

/**
 * The action decides what target, extra and dialog hold: 0 SettingNowPlayingActivity, the picked
 * page in an int[] and the dialog; 1 AlbumListAdapter, the row's ViewHolder and its AlbumViewHolder;
 * 2 the hour and minute pickers and PlayerCallback; 3 DbPlaylistFragment, the name field and the
 * dialog; any other PostsPresenter, the name field and the dialog.
 */
public final class DialogClickListener implements View.OnClickListener {

    public final Object target;
    public final Object extra;
    public final Object dialog;
    public final int action;

    public DialogClickListener(int action, Object target, Object extra, Object dialog) {
        this.action = action;
        this.target = target;
        this.extra = extra;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EditText editText;
        switch (action) {
            case 0:
                // Store the picked screen layout and flag the player for a refresh
                SettingNowPlayingActivity activity = (SettingNowPlayingActivity) target;
                // extra is the int[] the screen pager writes its page into; that page indexes
                // EnumOrdinals.values(7), and a result of 0 stores nothing.
                int x = EnumOrdinals.values(7)[((int[]) extra)[0]];
                AppSettings settings = activity.settings;
                if (x != 0) {
                    x = EnumOrdinals.ordinal(x);
                    SharedPreferences.Editor editor = (SharedPreferences.Editor) settings.editor;
                    editor.putInt("playing_screen_id", x);
                    editor.apply();
                }
                ((Dialog) dialog).dismiss();
                // Read back from settings whether or not a value was written, so
                // AppConfig.playingScreen matches the stored setting.
                AppConfig.playingScreen = EnumOrdinals.ordinal(activity.settings.getPlayingScreen());
                AppConfig.settingsChanged = true;
                break;
            case 1:
                AlbumListAdapter adapter = (AlbumListAdapter) target;
                AppSettings appSettings = adapter.prefs;
                // Downloads are refused while the shared counter is below 0 or at 5 or more; with
                // 5 active the toast is shown and the branch ends.
                if (DownloadService.activeDownloads < 0 || DownloadService.activeDownloads >= 5) {
                    Toast.makeText(
                            adapter.context,
                            adapter.context.getResources().getString(R.string.message_downloading_s),
                            Toast.LENGTH_SHORT
                    ).show();
                    break;
                }
                try {
                    // Spend a credit when one is left, otherwise let the download helper take over
                    int availableCredit = appSettings.getCredit();
                    // Any non-zero credit takes this path; the credit is decreased before the
                    // toast, so a credit of 3 becomes 2 and the toast reads (2).
                    if (availableCredit != 0) {
                        appSettings.decreaseCredit();
                        Toast.makeText(adapter.context, "Your Total Credit (" + appSettings.getCredit() + ")", Toast.LENGTH_SHORT).show();
                        // The item is found by the row's current absolute adapter position, then
                        // marked downloaded and the row's icon is switched.
                        adapter.downloadHelper.download((MediaItem2) adapter.items.get(((RecyclerView.ViewHolder) extra).getAbsoluteAdapterPosition()));
                        ((MediaItem2) adapter.items.get(((RecyclerView.ViewHolder) extra).getAbsoluteAdapterPosition())).downloaded = Boolean.TRUE;
                        ((AlbumViewHolder) dialog).downloadIcon.setImageResource(R.drawable.ic_arrow_down);
                    } else {
                        // With no credit left, requestCredit receives the row position and a
                        // DownloadCallback holding the adapter and the row's AlbumViewHolder.
                        adapter.downloadHelper.requestCredit(((RecyclerView.ViewHolder) extra).getAbsoluteAdapterPosition(), new DownloadCallback(adapter, (AlbumViewHolder) dialog));
                    }
                } catch (Exception e) {
                    // A failure anywhere in the credit or download steps is only logged.
                    Log.e("AdapterAllSongList", "Error DownloadService ", e);
                }
                break;
            case 2:
                String hour, minute;
                NumberPicker hourPicker = (NumberPicker) target;
                hour = String.valueOf(hourPicker.getValue());
                NumberPicker minutePicker = (NumberPicker) extra;
                minute = String.valueOf(minutePicker.getValue());
                // Here the dialog field carries the PlayerCallback, not a Dialog.
                startTimer(hour, minute, (PlayerCallback) dialog);
                break;
            case 3:
                DbPlaylistFragment dlg = (DbPlaylistFragment) target;
                editText = (EditText) extra;
                // A name that is empty after trimming is ignored and the dialog stays open.
                if (editText.getText().toString().trim().isEmpty()) {
                    return;
                }
                // The list is replaced with whatever dbHelper.add returns, and
                // notifyDataSetChanged then redraws every row.
                dlg.items.clear();
                dlg.items.addAll(dlg.dbHelper.add(Boolean.TRUE, editText.getText().toString()));
                Toast.makeText(dlg.getActivity(), dlg.getString(R.string.message_added), Toast.LENGTH_SHORT).show();
                dlg.adapter.notifyDataSetChanged();
                dlg.checkEmpty();
                ((Dialog) dialog).dismiss();
                break;
            default:
                // Same steps as action 3 on a PostsPresenter, except that Boolean.FALSE is passed
                // to dbHelper.add.
                PostsPresenter presenter = (PostsPresenter) target;
                editText = (EditText) extra;
                if (editText.getText().toString().trim().isEmpty()) {
                    return;
                }
                presenter.items.clear();
                presenter.items.addAll(presenter.dbHelper.add(Boolean.FALSE, editText.getText().toString()));
                Toast.makeText(presenter.getActivity(), presenter.getString(R.string.message_added), Toast.LENGTH_SHORT).show();
                presenter.adapter.notifyDataSetChanged();
                presenter.checkEmpty();
                ((Dialog) dialog).dismiss();
                break;
        }
    }

    /**
     * Converts the picked duration into an absolute wall-clock time, stores it with a request code
     * and starts the timer in PlayerService.
     */
    private void startTimer(String hour, String minute, PlayerCallback callback) {
        NSoftsPlayerActivity activity = callback.activity;
        String time = hour + ":" + minute;
        // The picker values are joined and re-parsed; for 1 and 30 the delay is 1 * 3600000 + 30 *
        // 60000 = 5400000 ms. Without a match the delay stays 0 and the alarm time is the current
        // time.
        Matcher matcher = Pattern.compile("(\\d+):(\\d+)").matcher(time);
        long delayMillis = 0;
        if (matcher.matches()) {
            int hours = Integer.parseInt(matcher.group(1));
            int minutes = Integer.parseInt(matcher.group(2));
            // The 3600L literal makes the hour term use long arithmetic.
            delayMillis = (hours * 3600L * 1000 + (minutes * 60 * 1000));
        } else {
            Log.d("TimerService", "Invalid time format.");
        }
        long alarmTime = System.currentTimeMillis() + delayMillis;
        // A random request code from 0 to 99 is stored alongside the alarm time.
        int requestCode = RandomUtils.random.nextInt(100);
        activity.settings.setSleepTime(true, alarmTime, requestCode);
        Intent notificationIntent = new Intent(activity, PlayerService.class);
        notificationIntent.setAction("action.ACTION_START_TIMER");
        activity.startService(notificationIntent);
        activity.updateTimer(alarmTime);
        // Closes the static AlertHelper.dialog, not a dialog held by this listener.
        AlertHelper.dialog.dismiss();
    }
}
