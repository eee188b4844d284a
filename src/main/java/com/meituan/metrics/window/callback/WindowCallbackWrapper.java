/*
 * Window.Callback decorator installed by WindowCallbackManager. Each method passes its arguments
 * to the wrapped callback and returns that result. dispatchTouchEvent also hands the event to one
 * listener afterwards, and the two API 23 overloads forward only on that release or later. The
 * Activity is held through a WeakReference, so activityRef.get() may return null once the Activity
 * is collected.
 */
package com.meituan.metrics.window.callback;

import android.app.Activity;
import android.os.Build;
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

/**
 * 包装原有的Window.Callback，所有方法都转发给它，触摸事件分发后再通知监听器。
 */
final class WindowCallbackWrapper implements Window.Callback {

    /**
     * Once the Activity is collected this yields null; the listener receives that null, and
     * WindowCallbackManager returns early on it.
     */
    private final WeakReference<Activity> activityRef;
    /**
     * The callback that was on the window before wrapping; window events still reach it through
     * this field.
     */
    private final Window.Callback callback;
    private final WindowTouchListener listener;

    public WindowCallbackWrapper(Activity activity, Window.Callback callback, WindowTouchListener listener) {
        this.activityRef = new WeakReference<>(activity);
        this.callback = callback;
        this.listener = listener;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // Key events pass straight through and are not reported to the listener.
        return callback.dispatchKeyEvent(keyEvent);
    }

    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent keyEvent) {
        return callback.dispatchKeyShortcutEvent(keyEvent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // The original dispatch runs first, so listeners see the event after the view hierarchy
        // has handled it and cannot change the returned result.
        boolean result = callback.dispatchTouchEvent(motionEvent);
        if (listener != null) {
            listener.onTouchEvent(activityRef.get(), motionEvent);
        }
        return result;
    }

    @Override
    public boolean dispatchTrackballEvent(MotionEvent motionEvent) {
        return callback.dispatchTrackballEvent(motionEvent);
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent motionEvent) {
        return callback.dispatchGenericMotionEvent(motionEvent);
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent accessibilityEvent) {
        return callback.dispatchPopulateAccessibilityEvent(accessibilityEvent);
    }

    @Override
    public View onCreatePanelView(int i) {
        return callback.onCreatePanelView(i);
    }

    @Override
    public boolean onCreatePanelMenu(int i, Menu menu) {
        return callback.onCreatePanelMenu(i, menu);
    }

    @Override
    public boolean onPreparePanel(int i, View view, Menu menu) {
        return callback.onPreparePanel(i, view, menu);
    }

    @Override
    public boolean onMenuOpened(int i, Menu menu) {
        return callback.onMenuOpened(i, menu);
    }

    @Override
    public boolean onMenuItemSelected(int i, MenuItem menuItem) {
        return callback.onMenuItemSelected(i, menuItem);
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams layoutParams) {
        callback.onWindowAttributesChanged(layoutParams);
    }

    @Override
    public void onContentChanged() {
        callback.onContentChanged();
    }

    @Override
    public void onWindowFocusChanged(boolean b) {
        callback.onWindowFocusChanged(b);
    }

    @Override
    public void onAttachedToWindow() {
        callback.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        callback.onDetachedFromWindow();
    }

    @Override
    public void onPanelClosed(int i, Menu menu) {
        callback.onPanelClosed(i, menu);
    }

    @Override
    public boolean onSearchRequested() {
        return callback.onSearchRequested();
    }

    @Override
    public boolean onSearchRequested(SearchEvent searchEvent) {
        // SearchEvent and this overload exist only from API 23; on older releases false is
        // returned without calling the wrapped callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return callback.onSearchRequested(searchEvent);
        }
        return false;
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        // The parameter shadows the field, so this.callback is needed to reach the wrapped window
        // callback.
        return this.callback.onWindowStartingActionMode(callback);
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int i) {
        // Below API 23 no action mode is started here and null is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return this.callback.onWindowStartingActionMode(callback, i);
        }
        return null;
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        callback.onActionModeStarted(mode);
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
        callback.onActionModeFinished(mode);
    }
}
