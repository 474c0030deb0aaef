/*
 * The completion step for Play in-app review tasks on MainActivity; mode chooses between keeping
 * the request's result and ending the flow.
 */
package app.ui;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;

import dialogs.AlertHelper;
import lantevik.tamilaudiopro.activity.MainActivity;

/**
 * In-app review steps of MainActivity. Mode 1 keeps the ReviewInfo that the review request
 * answered; any other mode follows a finished review flow with the exit dialog.
 */
public final class TaskCompleteListener implements OnCompleteListener {
    public final MainActivity activity;
    public final int mode;

    public TaskCompleteListener(MainActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onComplete(Task task) {
        if (mode == 1) {
            if (task.isSuccessful()) {
                // A failed request leaves reviewInfo as it was, so it may stay null.
                activity.reviewInfo = (ReviewInfo) task.getResult();
            }
        } else {
            // The exit dialog opens whether or not the task succeeded.
            AlertHelper.showExitDialog(activity);
        }
    }
}
