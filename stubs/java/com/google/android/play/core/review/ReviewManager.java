/*
 * A one-word ID is ignored; the real code uses it.
 */
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.gms.tasks.Task;

/** Stand-in for Play's in-app review manager: no Play Store is reached, so requesting a review flow fails and no ReviewInfo is ready. */
public class ReviewManager {
    public Task<ReviewInfo> requestReviewFlow() {
        return new Task<>(null, new Exception("In-app review is not available"));
    }

    /**
     * Shows no review flow and ignores both arguments, unlike Play, which may show the review
     * dialog over the activity.
     */
    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        return new Task<>(null, null);
    }
}
