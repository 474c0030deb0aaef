package com.inmobi.unifiedId;

/** Stand-in for InMobi's unified id listener type, which a dispatcher casts to. */
public interface InMobiUnifiedIdInterface {
}
