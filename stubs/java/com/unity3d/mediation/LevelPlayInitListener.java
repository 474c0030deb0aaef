package com.unity3d.mediation;

/** Stand-in for Unity LevelPlay's init listener type, which a dispatcher casts to. */
public interface LevelPlayInitListener {
}
