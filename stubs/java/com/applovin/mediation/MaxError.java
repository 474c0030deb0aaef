package com.applovin.mediation;

/** Stand-in for AppLovin MAX's load error: the no-fill error every load ends with. */
public final class MaxError {
    /** AppLovin's code for "no fill". */
    public static final int NO_FILL = 204;

    public final int code;

    public MaxError(int code) {
        this.code = code;
    }
}
