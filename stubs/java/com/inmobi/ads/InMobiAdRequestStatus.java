package com.inmobi.ads;

/** Stand-in for InMobi's ad request status type, which a dispatcher casts to. */
public class InMobiAdRequestStatus {
}
