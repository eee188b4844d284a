/*
 * Callbacks run on FrameProcessor's worker thread, for each delivered frame and at shutdown.
 */
package com.meituan.android.edfu.edfucamera.argorithm;

public abstract class ProcessListener {
    public abstract void onProcessed(FrameBuffer frame, int orientation);

    public abstract void onStopped();
}
