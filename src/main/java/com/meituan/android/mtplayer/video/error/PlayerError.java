/*
 * Plain holder for an error's what code and extra code.
 */
package com.meituan.android.mtplayer.video.error;

public class PlayerError {
    public int what;
    public int extra;
}
