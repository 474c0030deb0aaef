package com.google.android.gms.ads;

import android.os.Bundle;

/** Stand-in for Google Mobile Ads' ad request: built and handed to a loader that fills nothing. */
public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            // The extras are dropped here, unlike Google's builder.
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
