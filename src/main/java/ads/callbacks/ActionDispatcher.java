/*
 * Holds an opcode, a target object and an int, and when run casts the target to the type that
 * opcode expects and hands it the int. Most opcodes forward straight to one call. Opcode 3 maps a
 * focus change code onto a focus state and a player update. Every opcode outside 0 to 7 falls to
 * the side sheet branch.
 */
package ads.callbacks;

import mediacommon.AudioAttrs;

import player.AudioFocusManager;
import player.FocusListener;
import player.PlayerLink;
import player.PlayerState;

import util.RecyclerViewUtils;

import handlers.IntHandler;

import android.view.View;

import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.inmobi.media.d6_2;
import com.inmobi.media.g6_2;

// Runs one of several deferred calls, chosen by opcode, with a target and an int value.
public final class ActionDispatcher implements Runnable {

    /**
     * Selects the branch in run; a value outside 0 to 7 reaches the default branch rather than
     * failing.
     */
    public final int opcode;
    public final Object target;
    public final int value;

    /**
     * Takes the opcode last, unlike the field order; the target is cast only when run executes, so
     * a mismatched target surfaces then as a ClassCastException.
     */
    public ActionDispatcher(Object target, int value, int opcode) {
        this.opcode = opcode;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (opcode){
            case 0: com.inmobi.ads.controllers.c_2.B((com.inmobi.ads.controllers.c_2)target, value); break;
            case 1: d6_2.a((d6_2)target, value); break;
            case 2: g6_2.a((g6_2)target, value); break;
            case 3: {
                AudioFocusManager manager = ((FocusListener) target).manager;
                int change = value;
                // Codes -3 and -2 share the else branch below, -1 releases focus, 1 regains it,
                // and any other code is only logged with no state change.
                if (change != -3 && change != -2) {
                    if (change != -1) {
                        if (change != 1) {
                            RecyclerViewUtils.logWithCode(change, "Unknown focus change type: ", "AudioFocusManager");
                        } else {
                            // Records state 2 before telling the player, passing its current
                            // play-when-ready flag so that flag is kept.
                            manager.setFocusState(2);
                            PlayerLink link = manager.playerLink;
                            if (link != null) {
                                PlayerState state = link.player;
                                state.applyFocus(1, 1, state.playWhenReady());
                            }
                        }
                    } else {
                        // The player is told first, then focus is abandoned and state 1 is
                        // recorded.
                        PlayerLink link = manager.playerLink;
                        if (link != null) {
                            PlayerState state = link.player;
                            state.applyFocus(-1, 2, state.playWhenReady());
                        }
                        manager.abandonFocus();
                        manager.setFocusState(1);
                    }
                } else {
                    // Only code -3 reaches this check: with no attributes, or a content type other
                    // than 1, it records state 4 and leaves without touching the player.
                    if (change != -2) {
                        AudioAttrs attributes = manager.attributes;
                        if (!(attributes != null && attributes.contentType == 1)) {
                            manager.setFocusState(4);
                            break;
                        }
                    }
                    // Code -2, and code -3 with content type 1, reach here: the player gets 0 and
                    // 1, and state 3 is recorded.
                    PlayerLink link = manager.playerLink;
                    if (link != null) {
                        PlayerState state = link.player;
                        state.applyFocus(0, 1, state.playWhenReady());
                    }
                    manager.setFocusState(3);
                }
                break;
            }
            case 4: ((IntHandler)target).handle(value); break;
            case 5: com.applovin.impl.adview.a_2.r((com.applovin.impl.adview.a_2)target, value); break;
            case 6: com.applovin.impl.sdk.h_2.b((com.applovin.impl.sdk.h_2.a_2)target, value); break;
            case 7: MaxAdPlacer.a((MaxAdPlacer)target, value); break;
            default: {
                SideSheetBehavior behavior = (SideSheetBehavior) target;
                // The call is skipped when r yields null.
                View view = (View) behavior.r.get();
                if (view != null) {
                    behavior.z(view, false, value);
                }
                break;
            }
        }
    }



}
