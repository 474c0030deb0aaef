package app.action;

import android.view.View;

import java.util.List;

import app.binding.BindingContext;
import app.model.Action;

/** Stand-in for DivKit's action binder: runs actions for a trigger. */
public class ActionDispatcher {
    /**
     * Empty here, so nothing runs, unlike DivKit's binder, which runs the actions.
     */
    public void handleActions(BindingContext context, View target, List<Action> actions, String reason) {
    }

    public void handleAction(Object divView, Object resolver, Action action, String reason, String actionUid, Object actionHandler) {
    }
}
