/*
 * Buffers the touch events of one gesture in static fields and classifies the gesture on ACTION_UP
 * with a TapDetector. When isTap reports true, the buffer plus the up event goes to
 * RiskDataCollector.recordSwipes and SessionManager2.onGestureEnd. Otherwise the buffer is dropped
 * and only the up event reaches recordTouch and onTouchEnd. Move events are thinned by a random
 * gap of 10 to 19 ms. reset clears the buffer, the target and the sampling clock.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class TouchEventTracker {
    // touch events collected for the current gesture
    private static List<MotionEvent> pendingEvents = new ArrayList<>(128);
    private static View targetView;

    private static long lastSampleTime = 0;
    private static Random random = new Random();
    private static TapDetector tracker;

    private static void flushEvents() {
        if (pendingEvents.size() > 0) {
            RiskDataCollector.getInstance().recordSwipes(pendingEvents);
            pendingEvents.clear();
        }
    }

    /**
     * Created once, from the application context, so no Activity context is held.
     */
    private static void initTracker(Context context) {
        if (tracker == null) {
            tracker = new TapDetector(context.getApplicationContext());
        }
    }

    public static void reset() {
        pendingEvents.clear();
        targetView = null;
        lastSampleTime = 0;
    }

    /**
     * Only DOWN, MOVE and UP are handled; any other action value, such as CANCEL, is ignored and
     * leaves the buffer as it is.
     */
    public static void onTouchEvent(View rootView, MotionEvent event, boolean capture) {
        initTracker(rootView.getContext());
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            tracker.onTouchEvent(event);
            pendingEvents.add(event);
            // Without capture, targetView stays as it was, which is null after a completed gesture
            // or reset.
            if (capture) {
                targetView = ViewHelper.findTouchTarget(rootView);
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Skipped moves reach neither the detector nor the buffer; only SessionManager2 is
            // told.
            if (!shouldSample()) {
                SessionManager2.onMoveSkipped();
                return;
            }
            tracker.onTouchEvent(event);
            pendingEvents.add(event);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            tracker.onTouchEvent(event);
            boolean isTap = true;
            if (tracker.isTap()) {
                pendingEvents.add(event);
                flushEvents();
            } else {
                clearEvents();
                RiskDataCollector.getInstance().recordTouch(targetView, event);
                isTap = false;
            }

            if (isTap) {
                SessionManager2.onGestureEnd(targetView);
            } else {
                SessionManager2.onTouchEnd(targetView, event);
            }
            // Cleared so the next gesture starts without a target.
            targetView = null;
        }
    }

    private static boolean shouldSample() {
        long now = System.currentTimeMillis();
        // A new delay is drawn on every call. Example: lastSampleTime 1000 with a draw of 15 skips
        // a move at 1012 and samples one at 1016, which becomes the new reference. The first move
        // after reset is always sampled because lastSampleTime is 0.
        if (lastSampleTime > 0 && (now - lastSampleTime) <= nextDelay()) {
            return false;
        }
        lastSampleTime = now;
        return true;
    }

    private static void clearEvents() {
        pendingEvents.clear();
    }

    private static long nextDelay() {
        // nextInt(10) yields 0 to 9, so the delay is 10 to 19 ms.
        return 10 + random.nextInt(10);
    }
}
