package com.ironsource.mediationsdk.impressionData;

/** Stand-in for IronSource's impression data type, which a dispatcher casts to. */
public class ImpressionData {
}
