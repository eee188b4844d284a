/*
 * Fans counter, timing, latency, duration, event and activity-resume callbacks out to the two
 * monitors it lists, skipping any monitor whose isEnabled is false at call time. It is a lazily
 * created singleton. Only if some monitor is enabled when it is built does it create a touch-frame
 * tracker and subscribe to activity state and app background events. Going to the background
 * clears both monitors.
 */
package unnamed;

import android.app.Activity;

import com.meituan.android.common.metricx.helpers.AppBus;

import java.util.ArrayList;
import java.util.List;

public final class MetricsDispatcher implements ActivityStateListener, AppBus.OnBackgroundUIListener {

    /**
     * volatile is needed for the double-checked locking in getInstance, so another thread never
     * sees a half-built instance.
     */
    private static volatile MetricsDispatcher instance;

    private final List<MetricsHandler> handlers;
    private final boolean enabled;
    private final TouchFrameTracker activityTracker;

    private MetricsDispatcher() {
        handlers = new ArrayList<>();
        handlers.add(RespondLaggyMonitor.getInstance());
        handlers.add(ResponseMonitor.getInstance());
        // Computed once; a monitor that becomes enabled later still gets dispatch calls, but this
        // object never registers for activity or background events.
        this.enabled = hasEnabledHandler();
        if (this.enabled) {
            this.activityTracker = new TouchFrameTracker();
            ActivityStateDispatcher.getInstance().register(this);
            AppBus.getInstance().register(this, false);
        } else {
            this.activityTracker = null;
        }
    }

    public static MetricsDispatcher getInstance() {
        if (instance == null) {
            synchronized (MetricsDispatcher.class) {
                if (instance == null) {
                    instance = new MetricsDispatcher();
                }
            }
        }
        return instance;
    }

    public void dispatchCounter(final int statId, final long value) {
        for (MetricsHandler handler : handlers) {
            if (handler.isEnabled()) {
                handler.onCounter(statId, value);
            }
        }
    }

    void dispatchTimingG(final int statId, final long value) {
        for (MetricsHandler handler : handlers) {
            if (handler.isEnabled()) {
                handler.onTiming(statId, value);
            }
        }
    }

    void dispatchTimingH(final int statId, final long value) {
        for (MetricsHandler handler : handlers) {
            if (handler.isEnabled()) {
                handler.onLatency(statId, value);
            }
        }
    }

    public void dispatchTimingI(final int statId, final long value) {
        for (MetricsHandler handler : handlers) {
            if (handler.isEnabled()) {
                handler.onDuration(statId, value);
            }
        }
    }

    public void dispatchEvent(final int eventId, MetricsEvent event) {
        for (MetricsHandler handler : handlers) {
            if (handler.isEnabled()) {
                handler.onEvent(eventId, event);
            }
        }
    }

    private void dispatchActivityResumed(Activity activity) {
        // Every monitor receives the same hashCode-based key for this activity.
        int key = activity.hashCode();
        for (MetricsHandler handler : handlers) {
            if (handler.isEnabled()) {
                handler.onActivityResumed(activity, key);
            }
        }
    }

    private boolean hasEnabledHandler() {
        boolean result = false;
        for (MetricsHandler handler : handlers) {
            // Uses |= rather than returning early, so isEnabled is called on every monitor.
            result |= handler.isEnabled();
        }
        return result;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Re-checked on each resume, so tracking stops once every monitor is disabled, even though
        // the registration remains.
        if (activity == null || !hasEnabledHandler()) {
            return;
        }
        dispatchActivityResumed(activity);
        // activityTracker is null when no monitor was enabled at construction.
        if (activityTracker != null) {
            activityTracker.startTracking(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onBackground() {
        // Calls both monitors directly, regardless of their isEnabled state.
        RespondLaggyMonitor.getInstance().clearPending();
        ResponseMonitor.getInstance().reset();
    }

    public boolean isEnabled() {
        return enabled;
    }
}
