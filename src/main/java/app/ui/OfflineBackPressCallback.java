/*
 * A back handler for OfflineMusicActivity that checks the sliding panel's state on each back
 * press.
 */
package app.ui;

import androidx.activity.OnBackPressedCallback;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import lantevik.tamilaudiopro.activity.OfflineMusicActivity;

/** Back on the offline screen: an expanded player panel collapses first, then the screen closes. */
public final class OfflineBackPressCallback extends OnBackPressedCallback {

    public final OfflineMusicActivity activity;

    public OfflineBackPressCallback(OfflineMusicActivity activity) {
        // Passing true enables the callback from the start, so it takes every back press while it
        // is registered.
        super(true);
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        // Only EXPANDED collapses the panel; any other state, including COLLAPSED or mid-drag,
        // finishes the activity.
        if (activity.slidingPanel.getPanelState().equals(SlidingUpPanelLayout.PanelState.EXPANDED)) {
            activity.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else {
            activity.finish();
        }
    }
}
