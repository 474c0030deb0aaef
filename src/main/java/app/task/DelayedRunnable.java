/*
 * Runs a paging step for a paged screen posted by its DelayedStateTask. target is unwrapped to the
 * host activity and the code picks its type. When the host reports its last page, the step stops
 * refreshing or hides the loading footer. Otherwise it marks the host as loading and asks for the
 * next page. Code 3 does the same for CommentActivity.
 */
package app.task;

import android.view.View;

import ads.ProgressHolder;
import app.ui.DelayedStateTask;
import lantevik.tamilaudiopro.activity.AlbumsByCatActivity;
import lantevik.tamilaudiopro.activity.AudioByIDActivity;
import lantevik.tamilaudiopro.activity.CommentActivity;
import lantevik.tamilaudiopro.activity.NewsActivity;
import lantevik.tamilaudiopro.activity.NotificationActivity;

/**
 * Asks the screen of a DelayedStateTask (target) for its next page, or hides the loading footer
 * once the last page came: code 1 AlbumsByCatActivity, 2 AudioByIDActivity, 7 NewsActivity, 8
 * NotificationActivity.
 */
public final class DelayedRunnable implements Runnable {

    public final Object target;
    public final int code;

    public DelayedRunnable(Object target, int code) {
        this.target = target;
        this.code = code;
    }

    @Override
    public void run() {
        // target must be a DelayedStateTask, and its host must match the code below, or the casts
        // throw.
        Object host = ((DelayedStateTask) target).target;
        switch (code) {
            case 1 -> {
                AlbumsByCatActivity activity = (AlbumsByCatActivity) host;
                // Boolean.TRUE.equals treats a null isLastPage as "more pages", so an unset flag
                // still loads.
                if (Boolean.TRUE.equals(activity.isLastPage)) {
                    activity.isRefreshing = false;
                    activity.adapter.hideFooter();
                } else {
                    // isLoading is set before the load call, so it is already set while the next
                    // page is requested.
                    activity.isLoading = true;
                    activity.loadAlbums();
                }
            }
            case 2 -> {
                AudioByIDActivity activity = (AudioByIDActivity) host;
                // On the last page this screen only stops refreshing; no footer is hidden here.
                if (Boolean.TRUE.equals(activity.isLastPage)) {
                    activity.isRefreshing = false;
                } else {
                    activity.isLoading = true;
                    activity.loadAudio();
                }
            }
            // Comments, news and notifications hide a shared static progress view from
            // ProgressHolder instead of an adapter footer.
            case 3 -> {
                CommentActivity activity = (CommentActivity) host;
                if (Boolean.TRUE.equals(activity.isLastPage)) {
                    ProgressHolder.commentProgress.setVisibility(View.GONE);
                } else {
                    activity.isLoading = true;
                    activity.loadComments();
                }
            }
            case 7 -> {
                NewsActivity activity = (NewsActivity) host;
                if (Boolean.TRUE.equals(activity.isLastPage)) {
                    ProgressHolder.newsProgress.setVisibility(View.GONE);
                } else {
                    activity.isLoading = true;
                    activity.loadNews();
                }
            }
            case 8 -> {
                NotificationActivity activity = (NotificationActivity) host;
                if (Boolean.TRUE.equals(activity.isLastPage)) {
                    ProgressHolder.notificationProgress.setVisibility(View.GONE);
                } else {
                    activity.isLoading = true;
                    activity.loadNotifications();
                }
            }
            // Unlisted codes do nothing.
            default -> {
            }
        }
    }
}
