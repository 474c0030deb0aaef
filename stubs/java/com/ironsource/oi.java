package com.ironsource;

/** Stand-in for a minified IronSource type, which a dispatcher casts to. */
public class oi {
}
