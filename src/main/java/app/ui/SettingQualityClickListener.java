/*
 * Click handler for SettingQualityActivity: action 0 closes the screen, action 1 calls
 * updateQuality with FALSE, and any other value calls it with TRUE.
 */
package app.ui;

import android.view.View;

import lantevik.tamilaudiopro.activity.SettingQualityActivity;

public final class SettingQualityClickListener implements View.OnClickListener {
    public final int action;
    public final SettingQualityActivity activity;

    public SettingQualityClickListener(SettingQualityActivity settingQualityActivity, int i) {
        this.action = i;
        this.activity = settingQualityActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SettingQualityActivity settingQualityActivity = this.activity;
        // Negative or unlisted actions fall into the TRUE branch, not into finish.
        switch (this.action) {
            case 0:
                settingQualityActivity.finish();
                return;
            case 1:
                settingQualityActivity.updateQuality(Boolean.FALSE);
                return;
            default:
                settingQualityActivity.updateQuality(Boolean.TRUE);
                return;
        }
    }
}
