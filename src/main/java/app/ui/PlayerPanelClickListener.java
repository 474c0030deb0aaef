/*
 * Click handler for NSoftsPlayerActivity's player panel, choosing its behaviour from the action
 * value given at construction.
 */
package app.ui;

import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import lantevik.tamilaudiopro.activity.NSoftsPlayerActivity;

/**
 * Action 0 toggles play and pause. Every other action expands the sliding panel, but only from
 * COLLAPSED; in any other panel state the click does nothing.
 */
public final class PlayerPanelClickListener implements View.OnClickListener {
    public final int action;
    /**
     * The activity whose playPauseToggle and slidingPanel every click acts on.
     */
    public final NSoftsPlayerActivity activity;

    public PlayerPanelClickListener(NSoftsPlayerActivity nSoftsPlayerActivity, int i) {
        this.action = i;
        this.activity = nSoftsPlayerActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // The work is delegated to playPauseToggle.toggle(); this class keeps no play
                // state of its own.
                this.activity.playPauseToggle.toggle();
                return;
            case 1:
                NSoftsPlayerActivity nSoftsPlayerActivity = this.activity;
                if (nSoftsPlayerActivity.slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    nSoftsPlayerActivity.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                    return;
                }
                return;
            default:
                NSoftsPlayerActivity nSoftsPlayerActivity2 = this.activity;
                if (nSoftsPlayerActivity2.slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    nSoftsPlayerActivity2.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                    return;
                }
                return;
        }
    }
}
