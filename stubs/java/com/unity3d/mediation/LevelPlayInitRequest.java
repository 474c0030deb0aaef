package com.unity3d.mediation;

/** Stand-in for Unity LevelPlay's init request type, which a dispatcher casts to. */
public class LevelPlayInitRequest {
}
