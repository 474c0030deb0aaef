package com.unity3d.mediation;

/** Stand-in for Unity LevelPlay's ad error type, which a dispatcher casts to. */
public class LevelPlayAdError {
}
