package com.sankuai.meituan.mapsdk.core.gesture;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.RotationGestureDetector;

/**
 * Turns the map view's touch events into map gestures for its listeners: taps, double taps, long
 * press, one-finger drag and fling (Android's GestureDetector), pinch (ScaleGestureDetector),
 * two-finger rotation (RotationGestureDetector), two-finger vertical drag (pitch) and two-finger
 * tap.
 */
public class GestureManager {

    // A two-finger tap lasts at most this long (ms) and moves less than the touch slop.
    private static final long TWO_FINGER_TAP_TIMEOUT = 300;
    // A two-finger drag counts as pitch while the finger span changes less than this fraction.
    private static final float PITCH_SPAN_TOLERANCE = 0.1f;

    private final List<GestureListener> listeners = new CopyOnWriteArrayList<>();
    private final float density;
    private final int touchSlop;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private final RotationGestureDetector rotationDetector;

    private boolean multiTouch;
    private boolean scrolled;
    private boolean scaling;
    private boolean rotating;
    private long twoFingerDownTime;
    private float twoFingerStartX;
    private float twoFingerStartY;
    private boolean twoFingerMoved;
    private float lastPitchY = Float.NaN;
    private float pitchStartSpan;

    public GestureManager(Context context) {
        this.density = context.getResources().getDisplayMetrics().density;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        this.gestureDetector = new GestureDetector(context, new TapAndDragListener());
        this.gestureDetector.setOnDoubleTapListener(new TapAndDragListener());
        this.scaleDetector = new ScaleGestureDetector(context, new PinchListener());
        this.rotationDetector = new RotationGestureDetector(new TwistListener());
    }

    /**
     * isUserGesture tells a listener the app added from the map's own; both get every gesture.
     */
    public void addListener(GestureListener listener, boolean isUserGesture) {
        if (listener == null || listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
    }

    public List<GestureListener> getListeners() {
        return new ArrayList<>(listeners);
    }

    /**
     * Forgets the drag so far, so a gesture end does not report a scroll end for it.
     */
    public void resetScroll() {
        scrolled = false;
    }

    public boolean onTouchEvent(MotionEvent event) {
        if (event == null) {
            return false;
        }
        for (GestureListener listener : listeners) {
            listener.onTouch(event);
        }
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                multiTouch = false;
                scrolled = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN: {
                multiTouch = true;
                float x = event.getX(event.getActionIndex());
                float y = event.getY(event.getActionIndex());
                for (GestureListener listener : listeners) {
                    listener.onPointerDown(x, y);
                }
                if (event.getPointerCount() == 2) {
                    twoFingerDownTime = event.getEventTime();
                    twoFingerStartX = centroidX(event);
                    twoFingerStartY = centroidY(event);
                    twoFingerMoved = false;
                    lastPitchY = twoFingerStartY;
                    pitchStartSpan = span(event);
                }
                break;
            }
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 2) {
                    trackTwoFingerMove(event);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP: {
                float x = event.getX(event.getActionIndex());
                float y = event.getY(event.getActionIndex());
                for (GestureListener listener : listeners) {
                    listener.onPointerUp(x, y);
                }
                if (event.getPointerCount() == 2 && !twoFingerMoved && !scaling && !rotating
                        && event.getEventTime() - twoFingerDownTime <= TWO_FINGER_TAP_TIMEOUT) {
                    for (GestureListener listener : listeners) {
                        listener.onTwoFingerTap(twoFingerStartX, twoFingerStartY);
                    }
                }
                lastPitchY = Float.NaN;
                break;
            }
            default:
                break;
        }
        scaleDetector.onTouchEvent(event);
        rotationDetector.onTouchEvent(event);
        boolean handled = gestureDetector.onTouchEvent(event);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (scrolled) {
                for (GestureListener listener : listeners) {
                    listener.onScrollEnd();
                }
            }
            for (GestureListener listener : listeners) {
                listener.onGestureEnd();
            }
            scrolled = false;
            multiTouch = false;
            lastPitchY = Float.NaN;
        }
        return handled || action == MotionEvent.ACTION_DOWN;
    }

    private void trackTwoFingerMove(MotionEvent event) {
        float x = centroidX(event);
        float y = centroidY(event);
        if (Math.hypot(x - twoFingerStartX, y - twoFingerStartY) > touchSlop) {
            twoFingerMoved = true;
        }
        if (Float.isNaN(lastPitchY) || scaling || rotating) {
            lastPitchY = y;
            return;
        }
        // Both fingers moving up or down together, with the span about unchanged, is a pitch.
        float currentSpan = span(event);
        if (pitchStartSpan > 0 && Math.abs(currentSpan - pitchStartSpan) / pitchStartSpan < PITCH_SPAN_TOLERANCE
                && twoFingerMoved) {
            double pitch = (lastPitchY - y) / density;
            if (pitch != 0) {
                for (GestureListener listener : listeners) {
                    listener.onPitch(pitch);
                }
            }
        }
        lastPitchY = y;
    }

    private static float centroidX(MotionEvent event) {
        float sum = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            sum += event.getX(i);
        }
        return sum / event.getPointerCount();
    }

    private static float centroidY(MotionEvent event) {
        float sum = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            sum += event.getY(i);
        }
        return sum / event.getPointerCount();
    }

    private static float span(MotionEvent event) {
        if (event.getPointerCount() < 2) {
            return 0;
        }
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    private final class TapAndDragListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            boolean handled = false;
            for (GestureListener listener : listeners) {
                handled |= listener.onSingleTap(e);
            }
            return handled;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            boolean handled = false;
            for (GestureListener listener : listeners) {
                handled |= listener.onDoubleTap(e.getX(), e.getY());
            }
            return handled;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            if (multiTouch) {
                return;
            }
            for (GestureListener listener : listeners) {
                listener.onLongPress(e);
            }
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (multiTouch || e2.getPointerCount() > 1) {
                return false;
            }
            scrolled = true;
            boolean handled = false;
            for (GestureListener listener : listeners) {
                handled |= listener.onScroll(distanceX, distanceY);
            }
            return handled;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (multiTouch) {
                return false;
            }
            boolean handled = false;
            for (GestureListener listener : listeners) {
                handled |= listener.onFling(velocityX / density, velocityY / density, velocityX, velocityY);
            }
            return handled;
        }
    }

    private final class PinchListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            scaling = true;
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float factor = detector.getScaleFactor();
            if (factor <= 0) {
                return false;
            }
            // Doubling the finger span zooms in one level.
            double zoom = Math.log(factor) / Math.log(2.0D);
            for (GestureListener listener : listeners) {
                listener.onScale(zoom, detector.getFocusX(), detector.getFocusY(), 0, false);
            }
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            scaling = false;
        }
    }

    private final class TwistListener implements RotationGestureDetector.RotationListener {

        @Override
        public boolean onRotationBegin(RotationGestureDetector detector) {
            rotating = true;
            return true;
        }

        @Override
        public boolean onRotation(RotationGestureDetector detector) {
            double degree = Math.toDegrees(detector.getDeltaAngle());
            for (GestureListener listener : listeners) {
                listener.onRotate(degree, detector.getFocusX(), detector.getFocusY());
            }
            return true;
        }

        @Override
        public void onRotationEnd(RotationGestureDetector detector) {
            rotating = false;
        }
    }
}
