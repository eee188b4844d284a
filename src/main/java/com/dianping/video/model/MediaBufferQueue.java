package com.dianping.video.model;

import com.dianping.video.recorder.model.AudioBuffer;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The queue that captured media buffers wait in until the encoder takes them; the capture and
 * encoder threads may use it at the same time.
 */
public class MediaBufferQueue {

    private final Queue<AudioBuffer> buffers = new ConcurrentLinkedQueue<>();

    public void add(AudioBuffer buffer) {
        buffers.offer(buffer);
    }

    /**
     * The next waiting buffer, or null when none waits.
     */
    public AudioBuffer poll() {
        return buffers.poll();
    }

    public int size() {
        return buffers.size();
    }
}
