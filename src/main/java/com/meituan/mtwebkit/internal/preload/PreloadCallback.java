/*
 * Base callback whose onResult receives a preload status and ignores it.
 */
package com.meituan.mtwebkit.internal.preload;

public abstract class PreloadCallback {
    public void onResult(int status) {}
}
