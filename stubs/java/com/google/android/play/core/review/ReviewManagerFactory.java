package com.google.android.play.core.review;

import android.content.Context;

/** Stand-in for Play's review manager factory. */
public final class ReviewManagerFactory {
    private ReviewManagerFactory() {
    }

    /**
     * Ignores the context, which Play's factory builds its manager from.
     */
    public static ReviewManager create(Context context) {
        return new ReviewManager();
    }
}
