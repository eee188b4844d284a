/*
 * Keeps one Choreographer frame callback alive while the app is in the foreground, records each
 * frame's timestamp and forwards it to registered listeners. Setup runs asynchronously on the main
 * thread. Until it has run, ready is false and choreographer is null, so foreground changes only
 * update the flag. Each doFrame re-posts itself only while foreground and ready both hold. Going
 * to the background therefore ends the chain after the next frame, and onForeground restarts it.
 */
package unnamed;

import android.view.Choreographer;

import com.meituan.android.common.metricx.helpers.AppBus;
import com.meituan.android.common.metricx.task.ThreadManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Choreographer 帧回调统一分发，应用在前台时持续监听每一帧
 */
public class FrameDispatcher implements Choreographer.FrameCallback, AppBus.OnBackgroundUIListener, AppBus.OnForegroundUIListener {

    /**
     * Nanosecond frame time of the most recent frame, shared by all callers through a static
     * getter; it stays 0 until the first frame arrives.
     */
    private static volatile long lastFrameTime;
    private static volatile FrameDispatcher instance;

    private Choreographer choreographer;
    private boolean ready;
    private boolean foreground;

    /**
     * The copy-on-write list lets listeners be added or removed from any thread, even while
     * doFrame is iterating over it.
     */
    private List<FrameListener> listeners = new CopyOnWriteArrayList<>();

    private FrameDispatcher() {
        ThreadManager.getInstance().runInMainThread(new Runnable() {
            @Override
            public void run() {
                choreographer = Choreographer.getInstance();
                ready = true;
                foreground = AppBus.getInstance().isForeground();
                if (foreground) {
                    choreographer.postFrameCallback(FrameDispatcher.this);
                }
                AppBus.getInstance().register((AppBus.OnBackgroundListener) FrameDispatcher.this);
                AppBus.getInstance().register((AppBus.OnForegroundListener) FrameDispatcher.this);
            }
        });
    }

    public static FrameDispatcher getInstance() {
        if (instance == null) {
            synchronized (FrameDispatcher.class) {
                if (instance == null) {
                    instance = new FrameDispatcher();
                }
            }
        }
        return instance;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        lastFrameTime = frameTimeNanos;
        for (FrameListener listener : listeners) {
            listener.doFrame(frameTimeNanos);
        }
        if (foreground && ready) {
            choreographer.postFrameCallback(this);
        }
    }

    @Override
    public void onForeground() {
        foreground = true;
        if (ready) {
            // Removing first keeps a callback that is already pending from being posted twice,
            // which would deliver each frame twice.
            choreographer.removeFrameCallback(this);
            choreographer.postFrameCallback(this);
        }
    }

    public static long getLastFrameTime() {
        return lastFrameTime;
    }

    public boolean isForeground2() {
        return foreground;
    }


    public void addListener(FrameListener frameListener) {
        if (frameListener != null) {
            listeners.add(frameListener);
        }
    }

    public void removeListener(FrameListener frameListener) {
        listeners.remove(frameListener);
    }

    public interface FrameListener {
        void doFrame(long frameTimeNanos);
    }

    @Override
    public void onBackground() {
        foreground = false;
    }
}
