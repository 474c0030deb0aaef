package callbacks;

import android.view.View;

import java.util.ArrayList;

import ads.ListAdapter;
import ads.ProgressHolder;
import common.ErrorDialogAction;
import dialogs.AlertHelper;
import lantevik.tamilaudiopro.R;
import lantevik.tamilaudiopro.activity.NotificationActivity;
import listeners.ItemLoadListener;

/**
 * Takes a screen's events; mode names the screen (target): 13 a page of NotificationActivity's
 * list, which is added to it; an empty page is the last one.
 */
public final class DownloadCallback implements ItemLoadListener {

    public final Object target;
    public final int mode;

    public DownloadCallback(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void onStart() {
        switch (mode) {
            case 13 -> {
                NotificationActivity activity = (NotificationActivity) target;
                if (activity.notificationList.isEmpty()) {
                    activity.emptyContainer.setVisibility(View.GONE);
                    activity.progressBar.setVisibility(View.VISIBLE);
                }
            }
            default -> {
            }
        }
    }

    @Override
    public void onLoadResult(String success, String verifyStatus, String message, ArrayList<Object> list) {
        switch (mode) {
            case 13 -> {
                NotificationActivity activity = (NotificationActivity) target;
                if (activity.isFinishing()) {
                    return;
                }
                if (!success.equals("1")) {
                    activity.isLastPage = true;
                    activity.emptyMessage = activity.getString(R.string.err_server);
                } else if (verifyStatus.equals("-1")) {
                    AlertHelper.showMessage(activity, activity.getString(R.string.err_server_title), message, new ErrorDialogAction(2));
                } else if (list.isEmpty()) {
                    activity.isLastPage = true;
                    if (ProgressHolder.notificationProgress != null) {
                        ProgressHolder.notificationProgress.setVisibility(View.GONE);
                    }
                } else {
                    activity.notificationList.addAll(list);
                    activity.pageNumber++;
                    if (activity.listAdapter == null) {
                        activity.listAdapter = new ListAdapter(activity, activity.notificationList);
                        activity.recyclerView.setAdapter(activity.listAdapter);
                    } else {
                        activity.listAdapter.notifyDataSetChanged();
                    }
                }
                activity.updateEmptyView();
                activity.isLoading = false;
            }
            default -> {
            }
        }
    }
}
