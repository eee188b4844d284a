/*
 * Hands camera frames to a ProcessListener on a single-thread executor, copying each frame into
 * one reused FrameBuffer. addFrame copies and wraps the frame on the caller's thread and submits
 * it to a FrameWorker, which wakes on a semaphore and calls onProcessed. The buffer's inUse flag
 * gates the hand-off: while a frame waits for delivery, new frames are dropped. start must come
 * before addFrame, because frames are ignored until a listener is set; stop ends the worker and
 * shuts the executor down.
 */
package com.meituan.android.edfu.edfucamera.argorithm;

import android.graphics.ImageFormat;
import android.util.Log;

import com.meituan.android.edfu.utils.ThreadNameUtils;
import com.sankuai.android.jarvis.Jarvis;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Semaphore;

public class FrameProcessor implements FrameSource {
    private static final String TAG = "b";
    private FrameBuffer buffer;
    private ProcessListener listener;
    private ExecutorService executor;
    private FrameWorker worker;

    private class FrameWorker implements Runnable {
        private FrameResult pendingResult;
        private final Semaphore wakeSignal;
        private volatile boolean stopped;
        /**
         * Captured when the worker is constructed, so onStopped reaches the listener that was
         * current at start, even after a later start replaces the field that processFrame reads.
         */
        private final ProcessListener stopListener = listener;

        FrameWorker() {
            pendingResult = new FrameResult();
            wakeSignal = new Semaphore(0);
            stopped = false;
        }

        @Override
        public void run() {
            while (!stopped) {
                try {
                    // Each submit or stop adds one permit; extra permits from quickly repeated
                    // submits only repeat the loop, because processFrame skips a frame that was
                    // already delivered.
                    wakeSignal.acquire();
                } catch (InterruptedException ignored) {
                }
                if (stopped) {
                    break;
                }

                FrameResult result = pendingResult;
                if (result != null) {
                    processFrame(result);
                    recycle(pendingResult);
                }
            }
            release();
        }

        public void submit(FrameResult result) {
            pendingResult = result;
            wakeSignal.release();
        }

        private void processFrame(FrameResult result) {

            result.costTime = 0;
            // inUse false means filled and not yet delivered; addFrame refills the buffer only
            // after it sees inUse set back to true, which happens after the callback returns.
            if (!result.frame.inUse) {
                listener.onProcessed(result.frame, result.orientation);
                result.frame.inUse = true;
            }
        }

        private void recycle(FrameResult frameResult) {

        }


        private void release() {
            if (stopListener != null) {
                stopListener.onStopped();
                Log.d(TAG, " process destroy");
            }
        }

        /**
         * The release wakes the worker if it is blocked in acquire, so it can see stopped and
         * exit.
         */
        public void stop() {
            stopped = true;
            wakeSignal.release();
        }


    }


    public FrameProcessor() {
        buffer = new FrameBuffer();
        listener = null;
        worker = null;
        executor = Jarvis.newSingleThreadExecutor(ThreadNameUtils.getThreadName(TAG));
    }

    @Override
    public void start(ProcessListener listener) {
        // A running worker is told to stop; because the executor has one thread, the new worker
        // runs only after the old one's run returns and calls onStopped.
        if (worker != null) {
            worker.stop();
        }
        this.listener = listener;
        worker = new FrameWorker();
        executor.execute(worker);

    }

    @Override
    public void stop() {
        if (worker != null) {
            worker.stop();
            worker = null;
        }

        if (executor != null) {
            executor.shutdown();
            executor = null;
        }
    }

    @Override
    public void addFrame(byte[] data,
                         int width,
                         int height,
                         int stride,
                         int rotation,
                         int orientation,
                         int format,
                         boolean mirror) {
        if (listener == null) {
            return;
        }

        FrameResult frameResult = buildResult(data, width, height, stride, format, rotation, orientation, mirror);
        if(null != frameResult && null != worker){
            worker.submit(frameResult);
        }


    }

    private FrameBuffer fillBuffer(FrameBuffer buffer, byte[] data, int w, int h, int stride, int format, int rotation, boolean mirror) {
        // A buffer already holding a frame of other dimensions is reset, which drops its array so
        // a new one sized to the incoming data is allocated; for example 640x480 followed by
        // 1280x720 reallocates, while an equal-size frame reuses the old array.
        if (buffer.getWidth() > 0 && buffer.getHeight() > 0 && (buffer.getWidth() != w || buffer.getHeight() != h)) {
            buffer.reset();
        }

        if (data == null) {
            return null;
        }

        buffer.rotation = rotation;

        if (buffer.data == null) {
            buffer.data = new byte[data.length];
        }

        // Copies at most the existing array length, so with equal dimensions but a longer input
        // array the tail is not copied.
        int copyLen = Math.min(buffer.data.length, data.length);
        System.arraycopy(data, 0, buffer.data, 0, copyLen);
        buffer.width = w;
        buffer.height = h;
        buffer.stride = stride;
        buffer.format = convertFormat(format);
        buffer.rotation = rotation;
        buffer.mirrored = mirror;
        return buffer;
    }

    // NV21 maps to 1, format 42 maps to 0, any other value is passed through unchanged
    private int convertFormat(int format) {
        switch (format) {
            case 42: {
                format = 0;
                break;
            }


            case ImageFormat.NV21: {
                format = 1;
                break;
            }

            default:
                break;
        }
        return format;
    }

    private FrameBuffer obtainBuffer(byte[] data, int width, int height, int stride, int format, int rotation, boolean mirror) {
        FrameBuffer frameBuffer = null;
        // inUse false means the previous frame has not yet been delivered, so this frame gets no
        // buffer and is dropped.
        if (buffer.inUse) {
            buffer.lastUsedTime = System.currentTimeMillis();
            frameBuffer = buffer;
        }

        FrameBuffer result = null;
        if (null != frameBuffer) {
            result = fillBuffer(frameBuffer, data, width, height, stride, format, rotation, mirror);
        }

        return result;
    }

    private FrameResult wrapResult(FrameBuffer fb, int orientation) {
        FrameResult result = null;
        if (fb == null) {
            return result;
        }

        try {
            // Marks the buffer as waiting for delivery; the worker flips it back once onProcessed
            // returns.
            fb.inUse = false;
            FrameResult frameResult = new FrameResult();
            frameResult.frame = fb;
            frameResult.createTime = System.currentTimeMillis();
            frameResult.orientation = orientation;
            result = frameResult;

        } catch (Exception ignored) {}

        return result;
    }

    private FrameResult buildResult(byte[] data,
                                    int width,
                                    int height,
                                    int stride,
                                    int format,
                                    int rotation,
                                    int orientation,
                                    boolean mirror) {
        FrameBuffer fb = obtainBuffer(data, width, height, stride, format, rotation, mirror);
        return wrapResult(fb, orientation);
    }
}
