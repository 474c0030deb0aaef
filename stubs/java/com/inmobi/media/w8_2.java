package com.inmobi.media;

/** Stand-in for a minified InMobi type, which a dispatcher casts to. */
public class w8_2 {
}
