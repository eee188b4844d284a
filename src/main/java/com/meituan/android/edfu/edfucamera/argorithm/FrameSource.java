package com.meituan.android.edfu.edfucamera.argorithm;

/**
 * Takes camera frames and hands them to an algorithm, whose results go to the listener given at
 * start.
 */
public interface FrameSource {
    void start(ProcessListener listener);

    void stop();

    void addFrame(byte[] data, int width, int height, int stride, int rotation, int orientation, int format,
                  boolean mirror);
}
