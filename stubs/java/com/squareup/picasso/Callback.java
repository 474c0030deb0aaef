package com.squareup.picasso;

/** Stand-in for Picasso's callback of a load into an image view. */
public interface Callback {
    void onSuccess();

    void onError(Exception e);
}
