package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.meituan.mtmap.rendersdk.MapObserver;

/**
 * Stand-in for the map SDK's GL renderer base (the render thread that draws the map through the
 * native engine). The GL engine is not part of this build: no frame is drawn. Render-thread
 * events run in order on a plain background thread, posted events on the main thread, and each
 * requested frame only tells the observer the map updated.
 */
public abstract class MapRenderer {

    protected final MapObserver observer;
    private final HandlerThread renderThread;
    private final Handler renderHandler;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean paused;
    private volatile boolean destroyed;
    private volatile DrawFrameCostListener drawFrameCostListener;

    protected MapRenderer(MapObserver observer) {
        this.observer = observer;
        this.renderThread = new HandlerThread("map-render");
        this.renderThread.start();
        this.renderHandler = new Handler(renderThread.getLooper());
    }

    /**
     * Whether the drawing surface can be used; the stand-in's always can.
     */
    public boolean isRenderReady() {
        return !destroyed;
    }

    public void requestRender() {
        if (destroyed || paused) {
            return;
        }
        queueEvent(new Runnable() {
            @Override
            public void run() {
                if (observer != null) {
                    observer.onUpdate();
                }
            }
        });
    }

    /**
     * No pixels exist to capture in this build.
     */
    public void requestScreenShot() {
    }

    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
    }

    public void setOnDrawFrameCostListener(DrawFrameCostListener listener) {
        this.drawFrameCostListener = listener;
    }

    public void queueEvent(Runnable runnable) {
        if (runnable != null && !destroyed) {
            renderHandler.post(runnable);
        }
    }

    public void postEvent(Runnable runnable) {
        if (runnable != null && !destroyed) {
            mainHandler.post(runnable);
        }
    }

    public void destroy() {
        destroyed = true;
        renderHandler.removeCallbacksAndMessages(null);
        renderThread.quit();
    }
}
