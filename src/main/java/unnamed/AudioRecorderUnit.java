/*
 * Captures 16-bit PCM audio from the camcorder source on its own thread and pushes each read
 * buffer, stamped with a microsecond time, into the shared AudioPcmQueue. startRecording and
 * stopRecording only set volatile flags or start that thread. captureTask owns the AudioRecord,
 * creating it in initAudioRecord and freeing it in releaseAudioRecord. A start that arrives while
 * an old capture thread is still winding down is queued in pendingTasks, and that thread runs it
 * once it exits, so the new loop starts after the old recorder is released. Callback2 reports
 * start, errors and the final stop from the capture thread.
 */
package unnamed;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.sankuai.android.jarvis.Jarvis;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class AudioRecorderUnit {


    /**
     * All three methods are called on the capture thread; on an error path onError comes first,
     * and onStop still follows once the recorder is released.
     */
    public interface Callback2 {
        void onStart();

        void onStop();

        void onError();
    }

    // 采样率
    private int sampleRate = 44100;
    /**
     * In initAudioRecord, 1 selects mono and 2 stereo; any other value makes it throw
     * IllegalArgumentException.
     */
    private int channelMode = 1;
    private int channelConfig;
    private AudioRecord audioRecord;

    private AudioPcmQueue dataQueue;

    /**
     * True from startRecording until stopRecording, or until the capture thread finishes with no
     * queued start; the read loop exits once it is false.
     */
    private volatile boolean recording;
    /**
     * True while a capture thread is alive; it is cleared under the pendingTasks lock only after
     * the recorder has been released.
     */
    private volatile boolean running;
    /**
     * startRecording sets this to end the current loop early so a queued restart can run; the
     * start task resets it.
     */
    private volatile boolean stopRequested;

    private Callback2 callback;

    private Thread captureThread;

    /**
     * Holds start tasks queued while a capture thread is finishing; the queue object is also the
     * lock that orders these hand-offs with running.
     */
    private final Queue<Runnable> pendingTasks = new ConcurrentLinkedQueue<>();

    public AudioRecorderUnit(AudioPcmQueue dataQueue) {
        this.dataQueue = dataQueue;
    }

    /**
     * Must run on the capture thread before the read loop. Example: if getMinBufferSize reports an
     * error (zero or below), the size falls back to 1024 and the recorder gets 4096 bytes. An
     * uninitialized recorder is only logged; startRecording then throws IllegalStateException,
     * which captureTask reports through onError.
     */
    private void initAudioRecord() {
        LogManager.getInstance().onFieldChanged(AudioRecorderUnit.class, "AudioRecorderUnit", "initAudioRecord");

        switch (channelMode) {
            case 1:
                channelConfig = AudioFormat.CHANNEL_IN_MONO;
                break;
            case 2:
                channelConfig = AudioFormat.CHANNEL_IN_STEREO;
                break;
            default:
                throw new IllegalArgumentException();
        }
        int minBufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT);
        // A recorder left over from an earlier run is stopped and released before a new one
        // replaces it.
        if (audioRecord != null) {
            int state = audioRecord.getState();
            LogManager.getInstance().onMemberRemoved(AudioRecorderUnit.class, "mAudioRecord state = " + state + " ; warning waring !!!! , mAudioRecord is not null");
            releaseAudioRecord();
        }
        if (minBufferSize <= 0) {
            LogManager.getInstance().onMemberRemoved(AudioRecorderUnit.class, "minBufferSize = " + minBufferSize);
            minBufferSize = 1024;
        }

        audioRecord = new AudioRecord(
                MediaRecorder.AudioSource.CAMCORDER, sampleRate,
                channelConfig,
                AudioFormat.ENCODING_PCM_16BIT,
                minBufferSize * 4);

        int state = audioRecord.getState();
        if (state != AudioRecord.STATE_INITIALIZED) {
            LogManager.getInstance().onMemberRemoved(AudioRecorderUnit.class, "mAudioRecord state is error !!!");
        }
        audioRecord.startRecording();
    }

    /**
     * stop and release sit in separate try blocks so release still runs when stop throws; if
     * audioRecord is already null, both calls throw NullPointerException and are only logged.
     */
    private void releaseAudioRecord() {
        LogManager.getInstance().onFieldChanged(AudioRecorderUnit.class, "AudioRecorderUnit", "releaseAudioRecord");

        try {
            audioRecord.stop();
        } catch (Exception e) {
            e.printStackTrace();
            String stackTraceString = ThrowableUtils.getStackTraceString(e);
            LogManager.getInstance().onMemberAdded(AudioRecorderUnit.class, "e = " + stackTraceString);
        }
        try {
            audioRecord.release();
        } catch (Exception e) {
            e.printStackTrace();
            String stackTraceString = ThrowableUtils.getStackTraceString(e);
            LogManager.getInstance().onMemberAdded(AudioRecorderUnit.class, "e = " + stackTraceString);
        }

        LogManager.getInstance().onFieldChanged(AudioRecorderUnit.class, "AudioRecorderUnit", "releaseAudioRecord");

        audioRecord = null;

    }

    /**
     * Returns at once if recording is already true. If no capture thread is alive, the start task
     * runs immediately. Otherwise stopRequested ends the old loop and the task is queued, unless
     * the old thread cleared running before the lock was taken.
     */
    public void startRecording() {
        if (recording) {
            LogManager.getInstance().onMemberChanged(AudioRecorderUnit.class, "AudioRecorderUnit", "isStarted , focusEnd = " + stopRequested);
            return;
        }
        recording = true;
        Runnable startRunnable = new Runnable() {
            @Override
            public void run() {
                stopRequested = false;
                running = true;
                captureThread = Jarvis.newThread("AudioRecorderUnit", captureTask);
                captureThread.start();
                LogManager.getInstance().onFieldChanged(AudioRecorderUnit.class, "AudioRecorderUnit", "audio capture thread is started");
            }
        };
        if (captureThread == null || !running) {
            LogManager.getInstance().onFieldChanged(AudioRecorderUnit.class, "AudioRecorderUnit", "audio capture thread is dead");
            synchronized (pendingTasks) {
                recording = true;
                startRunnable.run();
            }
        } else {


            stopRequested = true;
            // running is checked again because the capture thread sets it false under this same
            // lock; a task added after that thread's drain would never run, so it is started
            // directly instead.
            synchronized (pendingTasks) {
                if (!running) {
                    recording = true;
                    startRunnable.run();
                } else {
                    pendingTasks.add(startRunnable);
                }
            }
            LogManager.getInstance().onFieldChanged(AudioRecorderUnit.class, "AudioRecorderUnit", "audio capture thread is not dead");

        }
    }


    /**
     * stop recording
     */
    public void stopRecording() {
        if (!recording) {
            LogManager.getInstance().onMemberChanged(AudioRecorderUnit.class, "AudioRecorderUnit", "isStopped , focusEnd = " + stopRequested);
            return;
        }
        // Only the flag changes here; the capture thread sees it at its next loop check, then
        // releases the recorder and calls onStop later.
        recording = false;
    }

    public void setCallback(Callback2 callback) {
        this.callback = callback;
    }

    //capture
    private Runnable captureTask = new Runnable() {
        @Override
        public void run() {
            running = true;
            LogManager.getInstance().onFieldChanged(AudioRecorderUnit.class, "AudioRecorderUnit", "start to record audio");
            try {
                initAudioRecord();

                if (callback != null) {
                    callback.onStart();
                }

                int nReadZeroCount = 0;

                // Each pass reads one buffer. The loop ends when recording is cleared, when a
                // restart sets stopRequested, or when an error breaks out.
                while (recording && !stopRequested) {
                    RecycledBuffer buffer = RecycledBuffer.obtain(); //obtain a node to use
                    buffer.reset();
                    if (audioRecord != null) {
                        // read returns the byte count or a negative error code, and limit stores
                        // it as is; buffers with such a limit are still pushed unless a break
                        // happens first.
                        buffer.limit = audioRecord.read(buffer.data, buffer.position, buffer.capacity);
                        // The timestamp is in microseconds from the monotonic nanosecond clock and
                        // is taken after read returns.
                        buffer.timestamp = System.nanoTime() / 1000;

                        if (buffer.limit <= 0) {
                            nReadZeroCount++;
                            if (nReadZeroCount > 5) {
                                LogManager.getInstance().onNameMapped("AudioRecorderUnit", "warning!!!!!!!!!!!!!");
                            }

                            // With a callback set, the eleventh consecutive non-positive read ends
                            // the loop with onError; any positive read resets the count to zero.
                            if (nReadZeroCount > 10) {
                                LogManager.getInstance().onMemberRemoved(AudioRecorderUnit.class, "mAudioRecord read data is always empty");
                                if (callback != null) {
                                    callback.onError();
                                    break;
                                }
                            }
                        } else {
                            nReadZeroCount = 0;
                        }
                    } else {
                        // The buffer goes back to the pool because it will not be pushed.
                        RecycledBuffer.recycle(buffer);
                        LogManager.getInstance().onMemberRemoved(AudioRecorderUnit.class, "mAudioRecord is null");
                        if (callback != null) {
                            callback.onError();
                        }
                        break;
                    }

                    // More than 30 unconsumed buffers means the consumer has fallen behind; with a
                    // callback set, the loop ends and this buffer is not pushed.
                    if (dataQueue.size() > 30) {
                        LogManager.getInstance().onMemberAdded(AudioRecorderUnit.class, "too many audio data is not consumed");
                        if (callback != null) {
                            callback.onError();
                            break;
                        }
                    }

                    dataQueue.push(buffer);
                }

                LogManager.getInstance().onFieldChanged(AudioRecorderUnit.class, "AudioRecorderUnit", "stop to record audio");

            } catch (Exception e) {
                e.printStackTrace();
                String stackTraceString = ThrowableUtils.getStackTraceString(e);
                LogManager.getInstance().onMemberAdded(AudioRecorderUnit.class, stackTraceString);

                if (callback != null) {
                    callback.onError();
                }
            } finally {
                // This runs after success, error or exception, so the recorder is freed before
                // onStop and before running is cleared.
                releaseAudioRecord();
            }

            if (callback != null) {
                callback.onStop();
            }

            //处理队列里的任务，其中包含stop时已有的任务 以及 之后的新任务
            synchronized (pendingTasks) {
                // running is cleared inside the lock, so startRecording either sees it false and
                // starts directly, or sees it true and queues a task that this block runs.
                // recording stays true while a start is queued, so a repeated startRecording call
                // is still ignored.
                running = false;
                if (pendingTasks.isEmpty()) {
                    recording = false;
                }
                while (!pendingTasks.isEmpty()) {
                    // Each queued start resets stopRequested, sets running and launches a new
                    // capture thread, and this thread ends after the drain.
                    Runnable task = pendingTasks.poll();
                    if (task != null) {
                        task.run();
                    }
                }
            }
        }
    };
}
