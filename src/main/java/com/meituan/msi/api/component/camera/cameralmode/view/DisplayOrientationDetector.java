/*
 * Tracks how the device is physically held and how the screen is rotated, and reports both to a
 * subclass through onDisplayRotationChanged. An OrientationEventListener feeds sensor angles into
 * a callback that buckets them to 0, 90, 180 or 270 and also reads the display rotation. A change
 * in either calls updateOrientation. enable must be given a Display before readings are acted on.
 * disable detaches it again, after which late sensor callbacks return early.
 */
package com.meituan.msi.api.component.camera.cameralmode.view;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.Display;
import android.view.OrientationEventListener;
import android.view.Surface;

/**
 * Detects display orientation changes.
 */
abstract class DisplayOrientationDetector {

    /**
     * Maps Surface rotation constants to degrees, e.g. ROTATION_90 to 90.
     */
    static final SparseIntArray DISPLAY_ORIENTATIONS = new SparseIntArray();

    static {
        DISPLAY_ORIENTATIONS.put(Surface.ROTATION_0, 0);
        DISPLAY_ORIENTATIONS.put(Surface.ROTATION_90, 90);
        DISPLAY_ORIENTATIONS.put(Surface.ROTATION_180, 180);
        DISPLAY_ORIENTATIONS.put(Surface.ROTATION_270, 270);
    }

    private int lastDeviceOrientation = 0;

    private int displayOrientation = 0;

    private final OrientationEventListener orientationListener;

    Display display;

    public DisplayOrientationDetector(Context context) {
        orientationListener = new OrientationEventListener(context) {
            // Starts at -1, which matches no Surface rotation constant, so the first handled
            // reading after creation dispatches.
            private int previousRotation = -1;

            @Override
            public void onOrientationChanged(int orientation) {
                if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
                    return;
                }
                if (display == null) {
                    return;
                }

                boolean dispatchUpdate = false;

                int newDeviceOrientation;
                // Buckets the sensor angle: 100 becomes 90, 200 becomes 180 and 300 becomes 270.
                // Angles below 45 or above 315 fall to 0, and so do the exact values 45, 135, 225
                // and 315, which match none of the open inner ranges.
                if (orientation <= 315 && orientation >= 45) {
                    if (orientation > 45 && orientation < 135) {
                        newDeviceOrientation = 90;
                    } else if (orientation > 135 && orientation < 225) {
                        newDeviceOrientation = 180;
                    } else if (orientation > 225 && orientation < 315) {
                        newDeviceOrientation = 270;
                    } else {
                        newDeviceOrientation = 0;
                    }
                } else {
                    newDeviceOrientation = 0;
                }

                if (newDeviceOrientation != lastDeviceOrientation) {
                    lastDeviceOrientation = newDeviceOrientation;
                    dispatchUpdate = true;
                }

                // Display rotation is compared independently, so a change in either value alone is
                // enough to dispatch.
                int newRotation = display.getRotation();
                if (previousRotation != newRotation) {
                    previousRotation = newRotation;
                    dispatchUpdate = true;
                }

                if (dispatchUpdate) {
                    // The reported display orientation comes from the display rotation, not the
                    // sensor bucket. The bucket reaches the subclass through
                    // lastDeviceOrientation, which has already been updated above.
                    updateOrientation(DISPLAY_ORIENTATIONS.get(newRotation));
                }
            }
        };
    }

    public void enable(Display display) {
        this.display = display;
        orientationListener.enable();
        // Pushes the current rotation at once, so the subclass hears it without waiting for a
        // sensor event. The display must not be null here.
        updateOrientation(DISPLAY_ORIENTATIONS.get(display.getRotation()));
    }

    public void disable() {
        orientationListener.disable();
        // Clearing display makes any late sensor callback return before touching it.
        display = null;
    }

    public int getDisplayOrientation() {
        return displayOrientation;
    }

    /**
     * The field is stored before notifying, so getDisplayOrientation already returns the new value
     * inside the callback.
     */
    void updateOrientation(int displayOrientation) {
        this.displayOrientation = displayOrientation;
        onDisplayRotationChanged(displayOrientation, lastDeviceOrientation);
    }

    /**
     * Called when display orientation is changed.
     *
     * @param displayOrientation One of 0, 90, 180, and 270.
     */
    public abstract void onDisplayRotationChanged(int displayOrientation, int lastDeviceOrientation);
}
