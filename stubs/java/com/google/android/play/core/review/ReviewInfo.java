package com.google.android.play.core.review;

/** Stand-in for Play's in-app review token; the review flow never hands one out here. */
public abstract class ReviewInfo {
}
