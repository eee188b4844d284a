package unnamed;

import android.view.MotionEvent;

/**
 * Base of the touch gesture recognizers (tap, long press, fling, rotate): a state machine fed
 * with touch events. States: 0 undetermined, 1 failed, 2 began, 3 cancelled, 4 active, 5 ended.
 * A gesture in state 1, 3 or 5 takes no more events until reset() returns it to 0; reset() also
 * runs after every move into one of those states, so the next touch starts a new gesture.
 *
 * @param <T> the concrete recognizer, so its setters can return it
 */
public abstract class GestureDetectorBase<T extends GestureDetectorBase> {

    public static final int STATE_UNDETERMINED = 0;
    public static final int STATE_FAILED = 1;
    public static final int STATE_BEGAN = 2;
    public static final int STATE_CANCELLED = 3;
    public static final int STATE_ACTIVE = 4;
    public static final int STATE_END = 5;

    private int state = STATE_UNDETERMINED;
    private boolean enabled = true;
    private boolean shouldCancelWhenOutside;
    private float x;
    private float y;

    /**
     * Feeds one touch event. Ignored while disabled.
     */
    public final void handle(MotionEvent event) {
        if (!enabled || event == null) {
            return;
        }
        x = event.getX();
        y = event.getY();
        onHandle(event);
    }

    protected abstract void onHandle(MotionEvent event);

    /**
     * Called after the state changed, with the new and the previous state.
     */
    protected void onStateChange(int newState, int previousState) {
    }

    /**
     * Called when the gesture is cancelled or fails, to drop pending work.
     */
    protected void cancelPending() {
    }

    /**
     * Called by reset() to clear the recognizer's own fields.
     */
    protected void onReset() {
    }

    public int getState() {
        return state;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Disabling cancels a gesture in progress.
     */
    public T setEnabled(boolean enabled) {
        if (this.enabled && !enabled && (state == STATE_BEGAN || state == STATE_ACTIVE)) {
            cancel();
        }
        this.enabled = enabled;
        return self();
    }

    public boolean isShouldCancelWhenOutside() {
        return shouldCancelWhenOutside;
    }

    public T setShouldCancelWhenOutside(boolean shouldCancelWhenOutside) {
        this.shouldCancelWhenOutside = shouldCancelWhenOutside;
        return self();
    }

    public final void begin() {
        if (state == STATE_UNDETERMINED) {
            moveToState(STATE_BEGAN);
        }
    }

    public final void activate() {
        if (state == STATE_UNDETERMINED || state == STATE_BEGAN) {
            moveToState(STATE_ACTIVE);
        }
    }

    public final void end() {
        if (state == STATE_BEGAN || state == STATE_ACTIVE) {
            moveToState(STATE_END);
        }
    }

    public final void fail() {
        if (state == STATE_BEGAN || state == STATE_ACTIVE || state == STATE_UNDETERMINED) {
            cancelPending();
            moveToState(STATE_FAILED);
        }
    }

    public final void cancel() {
        if (state == STATE_BEGAN || state == STATE_ACTIVE || state == STATE_UNDETERMINED) {
            cancelPending();
            moveToState(STATE_CANCELLED);
        }
    }

    public final void reset() {
        onReset();
        state = STATE_UNDETERMINED;
    }

    private void moveToState(int newState) {
        if (state == newState) {
            return;
        }
        int previous = state;
        state = newState;
        onStateChange(newState, previous);
        if (newState == STATE_FAILED || newState == STATE_CANCELLED || newState == STATE_END) {
            reset();
        }
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }
}
