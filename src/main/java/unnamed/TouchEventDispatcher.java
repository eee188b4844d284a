/*
 * Converts Android MotionEvents into touch events named onTouchStart, onTouchMove, onTouchEnd and
 * onTouchCancel, sent through ApiCallback4.sendEvent. Each argument object holds the component id
 * and a touches array with one entry per pointer: its id and raw screen coordinates. A down
 * records the start position and the active pointer. A move within touchSlop of the reference
 * point on both axes sends nothing, and an accepted move becomes the new reference. An up clears
 * the active pointer. Other action types, such as secondary pointer down or up, send nothing.
 */
package unnamed;

import android.os.Build;
import android.view.MotionEvent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TouchEventDispatcher {

    /**
     * Raw y coordinate of the last down or accepted move.
     */
    private int downY = 0;
    /**
     * Raw x coordinate of the last down or accepted move.
     */
    private int downX = 0;

    /**
     * Invalid until the first down and again after an up; moves are ignored while it is invalid. A
     * cancel does not reset it.
     */
    private int activePointerId = MotionEvent.INVALID_POINTER_ID;
    /**
     * Distance in pixels a move must exceed on at least one axis before it is sent.
     */
    private int touchSlop;
    /**
     * Set on the first accepted move; nothing in this class resets it.
     */
    boolean moved = false;

    public TouchEventDispatcher(int touchSlop) {
        this.touchSlop = touchSlop;
    }

    private static TouchPoint[] toTouchPoints(MotionEvent event) {
        TouchPoint[] points = new TouchPoint[event.getPointerCount()];
        for (int i = 0; i < event.getPointerCount(); i++) {
            TouchPoint point = new TouchPoint();
            point.pointerId = event.getPointerId(i);
            // From API 29, getRawX(i) gives each pointer's raw position. Earlier, the offset
            // between the primary pointer's raw and local x is added to pointer i's local x. For
            // example, a view at screen x 100 and a pointer at local 30 gives 130.
            point.rawX = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? event.getRawX(i)
                    : event.getX(i) + event.getRawX() - event.getX();
            point.rawY = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? event.getRawY(i)
                    : event.getY(i) + event.getRawY() - event.getY();
            points[i] = point;
        }
        return points;
    }

    float getRawXAt(MotionEvent ev, int pointerId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The argument goes to getRawX(int), which takes a pointer index, and callers pass the
            // index from findPointerIndex. Below API 29, the primary pointer's raw value is
            // returned whatever the argument.
            return ev.getRawX(pointerId);
        } else {
            return ev.getRawX();
        }
    }

    float getRawYAt(MotionEvent ev, int pointerId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return ev.getRawY(pointerId);
        } else {
            return ev.getRawY();
        }
    }

    public void dispatchTouchEvent(MotionEvent ev, String componentId,
                                   int resultCallbackId, ApiCallback4 apiCallback) {
        int pointerIndex = ev.getActionIndex();
        ev.getPointerId(pointerIndex);

        String jsFunc = null;
        JSONObject args = new JSONObject();
        try {
            args.put("id", componentId);
        } catch (JSONException e) {
        }
        // ACTION_MASK removes the pointer-index bits so only the action type is compared.
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                // remember where we started (for dragging)
                downY = (int) ev.getRawY();
                downX = (int) ev.getRawX();
                // save the ID of this pointer (for dragging)
                activePointerId = ev.getPointerId(0);

                jsFunc = "onTouchStart";
                JSONArray touches = new JSONArray();
                try {
                    // The array is put in before it is filled. JSONObject keeps the reference, so
                    // the points added below are part of the sent arguments.
                    args.put("touches", touches);
                } catch (JSONException e) {
                }
                for (TouchPoint pos : toTouchPoints(ev)) {
                    touches.put(pos.toJson());
                }
                break;
            }
            case MotionEvent.ACTION_MOVE:
                if (activePointerId != MotionEvent.INVALID_POINTER_ID) {
                    // Find the index of the active pointer and fetch its position
                    pointerIndex = ev.findPointerIndex(activePointerId);
                    // The active pointer may no longer be in the event; then no event is sent.
                    if (pointerIndex != -1) {
                        float y = getRawYAt(ev, pointerIndex);
                        float x = getRawXAt(ev, pointerIndex);

                        // Calculate the distance moved
                        int moveY = (int) Math.abs(y - downY);
                        int moveX = (int) Math.abs(x - downX);
                        // For example, with touchSlop 8 and a reference y of 500 and x unchanged,
                        // a move to 505 is dropped, while a move to 510 is sent and 510 becomes
                        // the new reference.
                        if (moveY <= touchSlop && moveX <= touchSlop) {
                            // Returning here skips sendEvent entirely, not just the rest of this
                            // case.
                            return;
                        }

                        // Remember this touch position for the next move event

                        //store y
                        downY = (int) getRawYAt(ev, pointerIndex);
                        //store x
                        downX = (int) getRawXAt(ev, pointerIndex);
                        // The reference is the last accepted move, so the slop is measured between
                        // sent moves, not from the down.
                        moved = true;

                        jsFunc = "onTouchMove";
                        JSONArray touches2 = new JSONArray();
                        try {
                            args.put("touches", touches2);
                        } catch (JSONException e) {
                        }
                        for (TouchPoint pos : toTouchPoints(ev)) {
                            touches2.put(pos.toJson());
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP: {
                // Cleared so later moves are ignored until the next down.
                activePointerId = MotionEvent.INVALID_POINTER_ID;

                jsFunc = "onTouchEnd";
                JSONArray touches = new JSONArray();
                try {
                    args.put("touches", touches);
                } catch (JSONException e) {
                }
                for (TouchPoint pos : toTouchPoints(ev)) {
                    touches.put(pos.toJson());
                }
                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                jsFunc = "onTouchCancel";
                JSONArray touches = new JSONArray();
                try {
                    args.put("touches", touches);
                } catch (JSONException e) {
                }
                for (TouchPoint pos : toTouchPoints(ev)) {
                    touches.put(pos.toJson());
                }
                break;
            }
        }

        // js function
        if (jsFunc != null) {
            // Sent only when one of the handled actions chose an event name.
            apiCallback.sendEvent(jsFunc, args, resultCallbackId);
        }
    }

    public static class TouchPoint {
        public int pointerId;
        public float rawX;
        public float rawY;

        public final JSONObject toJson() {
            JSONObject json = new JSONObject();
            try {
                // Keys are "id", "x" and "y". A JSONException is swallowed, which can leave the
                // object partly filled.
                json.put("id", this.pointerId);
                json.put("x", JsonNumbers.toJsonNumber(this.rawX));
                json.put("y", JsonNumbers.toJsonNumber(this.rawY));
            } catch (JSONException ex) {
            }
            return json;
        }

        @Override
        public final String toString() {
            // Gives the same JSON text as toJson.
            return toJson().toString();
        }
    }
}
