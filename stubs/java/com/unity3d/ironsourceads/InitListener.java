package com.unity3d.ironsourceads;

/** Stand-in for Unity LevelPlay's init listener type, which a dispatcher casts to. */
public interface InitListener {
}
