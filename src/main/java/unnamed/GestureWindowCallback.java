/*
 * Wraps a window's Window.Callback so touch gestures can be observed without changing how the
 * window behaves. Every callback is forwarded to the wrapped delegate, and its result is returned
 * unchanged. dispatchTouchEvent also feeds each touch event to a GestureDetector first. That
 * detector's listener turns a press, a single tap and a scroll into onDown, onClick and onScroll
 * calls on the optional GestureListener.
 */
package unnamed;

import android.os.Build;
import android.support.annotation.Nullable;
import android.view.ActionMode;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

class GestureWindowCallback implements Window.Callback {

    /**
     * May be null; every detector callback checks it before calling, so a null listener only
     * disables notifications.
     */
    private GestureListener clickListener;

    /**
     * Not null-checked: each forwarding method dereferences it, so the constructor needs a
     * non-null callback.
     */
    private Window.Callback delegate;

    /**
     * Each handler returns false, and dispatchTouchEvent ignores the detector's result anyway, so
     * gestures never consume events. onShowPress, onLongPress and onFling report nothing.
     */
    GestureDetector gestureDetector = new GestureDetector(new GestureDetector.OnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            if (clickListener != null) {
                clickListener.onDown();
            }
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // onSingleTapUp fires on the up event of a tap without movement; a press held into a
            // long press does not reach it.
            if (clickListener != null) {
                clickListener.onClick();
            }
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // GestureDetector calls onScroll for each move after the finger passes the touch slop,
            // so one drag can produce many onScroll notifications.
            if (clickListener != null) {
                clickListener.onScroll();
            }
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    });


    public GestureWindowCallback(Window.Callback callback, GestureListener listener) {
        delegate = callback;
        clickListener = listener;
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return delegate.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent event) {
        return delegate.dispatchKeyShortcutEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The detector sees the event before the delegate, so the listener is notified even when
        // the delegate consumes the event.
        gestureDetector.onTouchEvent(event);


        return delegate.dispatchTouchEvent(event);
    }

    @Override
    public boolean dispatchTrackballEvent(MotionEvent event) {
        return delegate.dispatchTrackballEvent(event);
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        return delegate.dispatchGenericMotionEvent(event);
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        return delegate.dispatchPopulateAccessibilityEvent(event);
    }

    @Nullable
    @Override
    public View onCreatePanelView(int featureId) {
        return delegate.onCreatePanelView(featureId);
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        return delegate.onCreatePanelMenu(featureId, menu);
    }

    @Override
    public boolean onPreparePanel(int featureId, View view, Menu menu) {
        return delegate.onPreparePanel(featureId, view, menu);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        return delegate.onMenuOpened(featureId, menu);
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        return delegate.onMenuItemSelected(featureId, item);
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams attrs) {
        delegate.onWindowAttributesChanged(attrs);
    }

    @Override
    public void onContentChanged() {
        delegate.onContentChanged();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        delegate.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onAttachedToWindow() {
        delegate.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        delegate.onDetachedFromWindow();
    }

    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        delegate.onPanelClosed(featureId, menu);
    }

    @Override
    public boolean onSearchRequested() {
        return delegate.onSearchRequested();
    }

    @Nullable
    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        return delegate.onWindowStartingActionMode(callback);
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        delegate.onActionModeStarted(mode);
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
        delegate.onActionModeFinished(mode);
    }

    @Override
    public boolean onSearchRequested(SearchEvent searchEvent) {
        // This overload and the two-argument onWindowStartingActionMode exist only from API 23
        // (M). On older releases the wrapper answers false itself instead of calling into the
        // delegate.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? delegate.onSearchRequested(searchEvent) : false;
    }

    @Nullable
    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
        // Below API 23 this returns null without calling the delegate.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? delegate.onWindowStartingActionMode(callback, type) : null;
    }

    /**
     * Returns the wrapped callback that every forwarding method calls.
     */
    public Window.Callback getDelegate() {
        return delegate;
    }


}
