/*
 * Pairs a filled FrameBuffer with its orientation and creation time.
 */
package com.meituan.android.edfu.edfucamera.argorithm;

public class FrameResult {
    public FrameBuffer frame;
    public long createTime;
    public int orientation = 0;
    public long costTime;
}
