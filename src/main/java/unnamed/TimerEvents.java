/*
 * Callbacks for firing due timers, running idle callbacks for a frame time, and emitting
 * time-drift warnings.
 */
package unnamed;

import com.facebook.react.bridge.WritableArray;

public interface TimerEvents {
    void callTimers(WritableArray timersToCall);

    void callIdleCallbacks(double frameTimeMillis);

    void emitTimeDriftWarning(String warningMessage);
}
