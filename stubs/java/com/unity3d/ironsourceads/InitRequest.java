package com.unity3d.ironsourceads;

/** Stand-in for Unity LevelPlay's init request type, which a dispatcher casts to. */
public class InitRequest {
}
