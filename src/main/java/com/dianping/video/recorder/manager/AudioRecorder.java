/*
 * Captures microphone PCM on a dedicated thread and pushes it, in pooled AudioBuffers, onto a
 * MediaBufferQueue for a consumer to drain. start and stop only flip volatile flags, while the
 * capture thread owns the AudioRecord, opening it on entry and releasing it on exit, and reports
 * through the optional Listener. When start is called while an earlier thread is still winding
 * down, the thread launch is queued in pendingTasks, and the old thread runs it under the same
 * lock after its cleanup, so the new thread starts only after the device is released.
 */
package com.dianping.video.recorder.manager;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.dianping.util.exception.StackTraces;
import com.dianping.video.log.CodeLogManager;
import com.dianping.video.model.MediaBufferQueue;
import com.dianping.video.recorder.model.AudioBuffer;
import com.sankuai.android.jarvis.Jarvis;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class AudioRecorder {
    /**
     * Fixed at 44100 Hz: with 16-bit mono, one 4096-byte AudioBuffer holds 2048 samples, about 46
     * ms of sound.
     */
    private int sampleRate = 44100;

    /**
     * Only 1 or 2 are accepted; initAudioRecord maps them to mono or stereo and throws for
     * anything else.
     */
    private int channelCount = 1;
    private int channelConfig;

    private Thread captureThread;

    /**
     * Tracks the caller's intent: set by start, cleared by stop, and also cleared by the capture
     * thread when it ends with no restart queued, so start works again after an error exit.
     */
    private volatile boolean recording;

    /**
     * Forces a still-running loop to exit when start is called again before that loop has seen a
     * stop, because recording is then already true again; the new launch clears it.
     */
    private volatile boolean stopRequested;
    /**
     * 标识正在录制，用于处理异步调用
     */
    private volatile boolean running;

    private AudioRecord audioRecord;

    private MediaBufferQueue outputQueue;

    public interface Listener {
        void onStart();

        void onStop();

        void onError();
    }

    public AudioRecorder(MediaBufferQueue outputQueue) {
        this.outputQueue = outputQueue;
    }

    /**
     * Runs on the capture thread and opens and starts a fresh AudioRecord, releasing any leftover
     * one first.
     */
    private void initAudioRecord() {
        CodeLogManager.getInstance().infoWithTag(AudioRecorder.class, "AudioRecorderUnit", "initAudioRecord");
        switch (channelCount) {
            case 1:
                channelConfig = AudioFormat.CHANNEL_IN_MONO;
                break;
            case 2:
                channelConfig = AudioFormat.CHANNEL_IN_STEREO;
                break;
            default:
                throw new IllegalArgumentException();
        }
        int minBufferSize = AudioRecord.getMinBufferSize(sampleRate,
                channelConfig, AudioFormat.ENCODING_PCM_16BIT);

        if (audioRecord != null) {
            CodeLogManager.getInstance().info(AudioRecorder.class, "mAudioRecord state = " + audioRecord.getState() + " ; warning waring !!!! , mAudioRecord is not null");
            releaseAudioRecord();
        }

        // getMinBufferSize returns a negative error code for unsupported parameters, so any value
        // of zero or below falls back to 1024.
        if(minBufferSize <= 0)  {
            CodeLogManager.getInstance().info(AudioRecorder.class, "minBufferSize = " + minBufferSize);
            minBufferSize = 1024;
        }

        // The internal buffer is four times the minimum; for example, the 1024 fallback becomes
        // 4096 bytes.
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.CAMCORDER, sampleRate,
                channelConfig, AudioFormat.ENCODING_PCM_16BIT, minBufferSize * 4);
        // An uninitialized record is only logged; if startRecording then throws, captureTask's
        // catch reports onError and its finally releases the record.
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            CodeLogManager.getInstance().info(AudioRecorder.class, "mAudioRecord state is error !!!");
        }
        audioRecord.startRecording();
    }

    /**
     * Stop and release sit in separate try blocks so that a failing stop, for instance on a record
     * that never started, still lets release run. The field is nulled either way, and a null field
     * makes both calls throw and be caught.
     */
    private void releaseAudioRecord() {
        CodeLogManager.getInstance().infoWithTag(AudioRecorder.class, "AudioRecorderUnit", "releaseAudioRecord");
        try{
            audioRecord.stop();
        }catch(Exception e){
            e.printStackTrace();
            CodeLogManager.getInstance().debug(AudioRecorder.class, "e = " + StackTraces.toStackTraceString(e));
        }
        try{
            audioRecord.release();
        }catch(Exception e){
            e.printStackTrace();
            CodeLogManager.getInstance().debug(AudioRecorder.class, "e = " + StackTraces.toStackTraceString(e));
        }
        CodeLogManager.getInstance().infoWithTag(AudioRecorder.class, "AudioRecorderUnit", "releaseAudioRecord");
        audioRecord = null;
    }

    /**
     * A call while recording is already true returns at once and does nothing.
     */
    public void start() {
        if (recording) {
            CodeLogManager.getInstance().debugWithClassTag(AudioRecorder.class, "AudioRecorderUnit", "isStarted , focusEnd = " + stopRequested);
            return;
        }
        recording = true;

        // This launch step is shared by both branches: it clears the stop request left from the
        // previous thread, then starts a new named thread running captureTask.
        Runnable init = new Runnable() {
            @Override
            public void run() {
                stopRequested = false;
                captureThread = Jarvis.newThread("AudioRecorderUnit", captureTask);
                captureThread.start();
                CodeLogManager.getInstance().infoWithTag(AudioRecorder.class, "AudioRecorderUnit", "audio capture thread is started");
            }
        };

        // An earlier thread is still inside captureTask, so its loop is told to stop, and the
        // launch is either deferred to that thread or, if it has finished in the meantime, run
        // here.
        if (captureThread != null && running) {
            stopRequested = true;
            synchronized (pendingTasks) {
                if (running) {
                    // The deferred launch runs on the old thread after it has released the
                    // AudioRecord, under this same lock.
                    pendingTasks.add(init);
                } else {
                    // The finished thread may have cleared recording under the lock.
                    recording = true;
                    init.run();
                }
            }
            CodeLogManager.getInstance().infoWithTag(AudioRecorder.class, "AudioRecorderUnit", "audio capture thread is not dead");
        } else {
            CodeLogManager.getInstance().infoWithTag(AudioRecorder.class, "AudioRecorderUnit", "audio capture thread is dead");
            // No live capture thread exists, but the launch still takes the lock so that it cannot
            // interleave with a finishing thread draining its tasks.
            synchronized (pendingTasks) {
                recording = true;
                init.run();
            }
        }
    }

    /**
     * Only clears the flag; the capture loop notices on its next check, after the current blocking
     * read, and does the cleanup itself.
     */
    public void stop() {
        if (!recording) {
            CodeLogManager.getInstance().debugWithClassTag(AudioRecorder.class, "AudioRecorderUnit", "isStopped , focusEnd = " + stopRequested);
            return;
        }
        recording = false;
    }

    /**
     * Holds launches deferred by start; the finishing capture thread drains them while holding
     * this queue's monitor, which start also locks.
     */
    private final Queue<Runnable> pendingTasks = new ConcurrentLinkedQueue<>();

    private Runnable captureTask = new Runnable() {

        @Override
        public void run() {
            // Set when the thread starts and cleared under the lock before the pending tasks are
            // drained.
            running = true;
            CodeLogManager.getInstance().infoWithTag(AudioRecorder.class, "AudioRecorderUnit", "start to record audio");
            try {
                // Any exception here, including the IllegalArgumentException for a bad channel
                // count, goes to the catch below and ends this thread.
                initAudioRecord();

                if (listener != null) {
                    listener.onStart();
                }
                // Counts consecutive reads that return zero or a negative error code. The sixth
                // such read logs a warning, and the eleventh stops capture with onError when a
                // listener is set; without a listener the loop keeps going.
                int continuesReadZeroData = 0;
                while (recording && !stopRequested) {
                    AudioBuffer buffer = AudioBuffer.obtain();
                    buffer.reset();
                    if(audioRecord != null) {
                        // Reads up to capacity bytes into data from offset 0, since reset cleared
                        // it; the result may be shorter than capacity, or negative on error.
                        buffer.size = audioRecord.read(buffer.data, buffer.offset, buffer.capacity);
                        // The stored value is System.nanoTime divided by 1000, that is,
                        // microseconds on a monotonic clock rather than wall-clock time.
                        buffer.timestampNs = System.nanoTime() / 1000;

                        if(buffer.size <= 0) {
                            if(++continuesReadZeroData > 5) {
                                CodeLogManager.getInstance().debugWithTag("AudioRecorderUnit", "warning!!!!!!!!!!!!!");
                            }
                            if (continuesReadZeroData > 10) {
                                CodeLogManager.getInstance().info(AudioRecorder.class, "mAudioRecord read data is always empty");
                                if (listener != null) {
                                    listener.onError();
                                    break;
                                }
                            }
                        } else {
                            continuesReadZeroData = 0;
                        }
                        // Backpressure check: more than 30 unconsumed buffers, roughly 1.4 s of
                        // mono audio at 4096 bytes each, stops capture with onError when a
                        // listener is set; with no listener the buffer is queued anyway.
                        if (outputQueue.size() > 30) {
                            CodeLogManager.getInstance().debug(AudioRecorder.class, "too many audio data is not consumed");
                            if (listener != null) {
                                listener.onError();
                                break;
                            }
                        }
                        // Every read buffer is queued, empty or failed reads included, and it
                        // passes to the queue's consumer from here on.
                        outputQueue.add(buffer);
                    } else {
                        // The buffer goes back to the pool because nothing will consume it, and
                        // this path ends the loop even without a listener.
                        AudioBuffer.recycle(buffer);
                        CodeLogManager.getInstance().info(AudioRecorder.class, "mAudioRecord is null");
                        if (listener != null) {
                            listener.onError();
                        }
                        break;
                    }
                }
                CodeLogManager.getInstance().infoWithTag(AudioRecorder.class, "AudioRecorderUnit", "stop to record audio");
            } catch (Exception e) {
                e.printStackTrace();
                CodeLogManager.getInstance().debug(AudioRecorder.class, StackTraces.toStackTraceString(e));
                if (listener != null) {
                    listener.onError();
                }
            } finally {
                // Release runs on every exit path, whether normal, break or exception, before
                // onStop is delivered.
                releaseAudioRecord();
            }
            if (listener != null) {
                listener.onStop();
            }

            // Clearing running and draining the queue happen as one step under the lock, so start
            // sees either a live thread to queue on or a finished one it can relaunch itself.
            // recording stays true when a launch is queued, because a restart is under way.
            synchronized (pendingTasks) {
                Runnable pending;
                running = false;
                if (pendingTasks.isEmpty()) {
                    recording = false;
                }
                // Queued launches run on this ending thread, and each one starts a new capture
                // thread.
                while (!pendingTasks.isEmpty()) {
                    pending = pendingTasks.poll();
                    if (pending != null) {
                        pending.run();
                    }
                }
            }
        }
    };

    private Listener listener;

    /**
     * onStart, onError and onStop all arrive on the capture thread, not on the caller's thread.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
