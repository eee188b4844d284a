// Stand-in for the ijk media player library (native video engine): the loader of its native libraries.
package com.meituan.ijk.media.player;

/** Loads one native library of the player. */
public interface IjkLibLoader {
    /** Loads the named native library. */
    void loadLibrary(String name) throws UnsatisfiedLinkError, SecurityException;
}
