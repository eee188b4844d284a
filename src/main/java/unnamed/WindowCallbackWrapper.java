/*
 * Wraps an Activity window's Window.Callback to observe touches. Every callback goes to the
 * wrapped callback and its result is returned unchanged. dispatchTouchEvent also reports each
 * MotionEvent, with the Activity, to a TouchListener2 afterwards. The Activity is held weakly, so
 * the listener may receive null once the Activity has been collected. Two callbacks that exist
 * only from API 23 are guarded by an SDK check.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import java.lang.ref.WeakReference;

final class WindowCallbackWrapper implements Window.Callback {

    /**
     * A weak reference lets the wrapper outlive the Activity without keeping it alive.
     */
    private final WeakReference<Activity> activityRef;
    /**
     * Must not be null, because every method calls it without a check.
     */
    private final Window.Callback windowCallback;
    /**
     * May be null, in which case touches are only forwarded.
     */
    private final TouchListener2 touchListener;

    public WindowCallbackWrapper(Activity activityRef, Window.Callback windowCallback, TouchListener2 listener) {
        this.activityRef = new WeakReference<>(activityRef);
        this.windowCallback = windowCallback;
        this.touchListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // The wrapped callback handles the event first, so the listener sees it after the window
        // has processed it and cannot change the returned result.
        boolean processed = windowCallback.dispatchTouchEvent(motionEvent);

        if (touchListener != null) {
            // activityRef.get() returns null if the Activity was already collected, and the
            // listener receives that null as it is.
            touchListener.onTouchEvent(activityRef.get(), motionEvent);
        }
        return processed;
    }

    @Override
    public boolean onSearchRequested() {
        // This and the following callbacks are plain pass-throughs, which keeps the window's
        // normal behaviour intact.
        return windowCallback.onSearchRequested();
    }

    @Override
    @Nullable
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        return windowCallback.onWindowStartingActionMode(callback);
    }

    @Override
    public boolean onSearchRequested(SearchEvent searchEvent) {
        // onSearchRequested(SearchEvent) exists only from API 23; below that nothing is forwarded
        // and false reports the search as not handled.
        if (Build.VERSION.SDK_INT >= 23) {
            return windowCallback.onSearchRequested(searchEvent);
        }
        return false;
    }

    @Override
    @Nullable
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
        // The same API 23 guard applies here; on older versions null is returned without
        // consulting the wrapped callback.
        if (Build.VERSION.SDK_INT >= 23) {
            return windowCallback.onWindowStartingActionMode(callback, type);
        }
        return null;
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        return windowCallback.dispatchGenericMotionEvent(event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return windowCallback.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent event) {
        return windowCallback.dispatchKeyShortcutEvent(event);
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        return windowCallback.dispatchPopulateAccessibilityEvent(event);
    }

    @Override
    public boolean dispatchTrackballEvent(MotionEvent event) {
        return windowCallback.dispatchTrackballEvent(event);
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
        windowCallback.onActionModeFinished(mode);
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        windowCallback.onActionModeStarted(mode);
    }

    @Override
    public void onAttachedToWindow() {
        windowCallback.onAttachedToWindow();
    }

    @Override
    public void onContentChanged() {
        windowCallback.onContentChanged();
    }

    @Override
    public boolean onCreatePanelMenu(int i, @NonNull Menu menu) {
        return windowCallback.onCreatePanelMenu(i, menu);
    }

    @Nullable
    @Override
    public View onCreatePanelView(int i) {
        return windowCallback.onCreatePanelView(i);
    }

    @Override
    public void onDetachedFromWindow() {
        windowCallback.onDetachedFromWindow();
    }

    @Override
    public boolean onMenuItemSelected(int i, @NonNull MenuItem item) {
        return windowCallback.onMenuItemSelected(i, item);
    }

    @Override
    public boolean onMenuOpened(int i, @NonNull Menu menu) {
        return windowCallback.onMenuOpened(i, menu);
    }

    @Override
    public void onPanelClosed(int i, @NonNull Menu menu) {
        windowCallback.onPanelClosed(i, menu);
    }

    @Override
    public boolean onPreparePanel(int i, @Nullable View view, @NonNull Menu menu) {
        return windowCallback.onPreparePanel(i, view, menu);
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams attrs) {
        windowCallback.onWindowAttributesChanged(attrs);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        windowCallback.onWindowFocusChanged(hasFocus);
    }
}
