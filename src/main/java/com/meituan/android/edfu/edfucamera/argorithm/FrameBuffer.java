/*
 * Mutable holder for one camera frame's pixels and layout, reused by FrameProcessor across frames;
 * inUse true marks it free to be filled, false marks a frame waiting for delivery.
 */
package com.meituan.android.edfu.edfucamera.argorithm;

public class FrameBuffer {
    public int stride;
    public int height;
    public int width;
    public byte[] data;
    public int rotation;
    public boolean mirrored;
    public boolean inUse;
    public int cropLeft;
    public int cropTop;
    public long lastUsedTime;
    public int format;

    public FrameBuffer() {
        format = -1;
        inUse = true;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void reset() {
        data = null;
        cropTop = 0;
        cropLeft = 0;
        height = 0;
        width = 0;
        format = -1;
        inUse = false;
    }


}
