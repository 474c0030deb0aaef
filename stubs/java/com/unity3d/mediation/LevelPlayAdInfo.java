package com.unity3d.mediation;

/** Stand-in for Unity LevelPlay's ad info type, which a dispatcher casts to. */
public class LevelPlayAdInfo {
}
