/*
 * Handles clicks on the now-playing settings screen by mode: 0 closes the activity, 1 opens a
 * pager dialog for picking the player screen, and any other mode opens a radio dialog for picking
 * a text size. Each dialog hands one shared holder, an int[] or an AtomicInteger, both to the
 * listeners that change the choice and to the confirm button's listener, which reads it when
 * pressed.
 */
package app.ui;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import ads.ScreenPagerAdapter;
import enums.EnumOrdinals;
import lantevik.tamilaudiopro.activity.SettingNowPlayingActivity;
import prefs.AppSettings;
import lantevik.tamilaudiopro.R;

public final class SettingsClickListener implements View.OnClickListener {

    public final SettingNowPlayingActivity activity;
    public final int mode;

    public SettingsClickListener(SettingNowPlayingActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                activity.finish();
                break;
            case 1: {
                // Screen picker; the confirm button reads the page kept in selectedItem[0]
                int[] selectedItem = new int[1];
                // A new dialog and a new selectedItem are built on every click.
                Dialog dialog = new Dialog(activity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_player_screen);
                ViewPager pager = dialog.findViewById(R.id.screen_pager);
                pager.setAdapter(new ScreenPagerAdapter(activity));
                // PageSelectListener mode 1 gets selectedItem, and DialogClickListener action 0
                // reads its slot 0 when the select button is pressed.
                pager.addOnPageChangeListener(new PageSelectListener(selectedItem, 1));
                Resources resources = activity.getResources();
                // Converts 32 dp of page margin to pixels; at density 2.0 that gives 64, and the
                // int cast drops fractions, so density 1.33 gives 42.56 and then 42.
                pager.setPageMargin((int) (32.0F * resources.getDisplayMetrics().density));
                // Opens on the page of the currently saved screen.
                pager.setCurrentItem(EnumOrdinals.ordinal(activity.settings.getPlayingScreen()));
                dialog.findViewById(R.id.screen_select).setOnClickListener(new DialogClickListener(0, activity, selectedItem, dialog));
                dialog.findViewById(R.id.screen_close).setOnClickListener(new DismissDialogListener(dialog, 0));
                Window window = dialog.getWindow();
                // Fails with NullPointerException if the dialog has no window.
                Objects.requireNonNull(window);
                window.setBackgroundDrawableResource(android.R.color.transparent);
                dialog.show();
                // Set on the shown window after show(): full width, with height fitting the
                // content.
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                break;
            }
            default: {
                // Text size picker; the chosen size is kept in textSize until saved
                AppSettings textSizeDialog = new AppSettings(activity);
                Dialog dialog = new Dialog(activity);
                textSizeDialog.handle = dialog;
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_text_size);
                // Starts from the saved text_size, or 2 when none is stored; the AtomicInteger is
                // the holder shared by the size buttons and the submit listener.
                AtomicInteger textSize = new AtomicInteger(
                        ((SharedPreferences) ((AppSettings) textSizeDialog.settings).sharedPreferences).getInt("text_size", 2));
                RadioGroup group = dialog.findViewById(R.id.text_size_group);
                // Values 1 to 5 check the matching button; any other stored value leaves the group
                // unchecked.
                if (textSize.get() == 1) {
                    group.check(R.id.text_size_small);
                } else if (textSize.get() == 2) {
                    group.check(R.id.text_size_medium);
                } else if (textSize.get() == 3) {
                    group.check(R.id.text_size_normal);
                } else if (textSize.get() == 4) {
                    group.check(R.id.text_size_large);
                } else if (textSize.get() == 5) {
                    group.check(R.id.text_size_extra_large);
                }
                // The buttons for sizes 1 to 5 are paired in order with QualitySelectListener
                // modes 3 to 7.
                dialog.findViewById(R.id.text_size_small).setOnClickListener(new QualitySelectListener(textSize, 3));
                dialog.findViewById(R.id.text_size_medium).setOnClickListener(new QualitySelectListener(textSize, 4));
                dialog.findViewById(R.id.text_size_normal).setOnClickListener(new QualitySelectListener(textSize, 5));
                dialog.findViewById(R.id.text_size_large).setOnClickListener(new QualitySelectListener(textSize, 6));
                dialog.findViewById(R.id.text_size_extra_large).setOnClickListener(new QualitySelectListener(textSize, 7));
                // The negative and cancel buttons use DialogActionListener modes 0 and 1 on the
                // same AppSettings.
                dialog.findViewById(R.id.dialog_button_negative).setOnClickListener(new listener.DialogActionListener(textSizeDialog, 0));
                dialog.findViewById(R.id.dialog_cancel).setOnClickListener(new listener.DialogActionListener(textSizeDialog, 1));
                // Submit receives the textSize holder itself, not its current value, so it sees
                // whatever the holder contains at the moment of the press.
                dialog.findViewById(R.id.dialog_submit).setOnClickListener(new ActionClickListener(6, textSizeDialog, textSize));
                Window window = dialog.getWindow();
                Objects.requireNonNull(window);
                window.setBackgroundDrawableResource(android.R.color.transparent);
                // The animation style is set on the window attributes before show(), so it is in
                // place when the dialog appears.
                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                dialog.show();
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                break;
            }
        }
    }
}
