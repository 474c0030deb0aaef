package com.ironsource.mediationsdk.impressionData;

/** Stand-in for IronSource's impression listener type, which a dispatcher casts to. */
public interface ImpressionDataListener {
}
