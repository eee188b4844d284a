/*
 * Keeps an input area visible above the soft keyboard by listening to global layouts of rootView
 * and scrolling it, and marks the window secure while the keyboard is up. start registers a
 * KeyboardLayoutListener, which scrolls rootView on layouts and adds each distance to
 * scrollOffset; hiding the keyboard, or calling reset, scrolls back by that total. stop
 * unregisters and drops the listener. The activity must be a LoginActivity, because the listener
 * reads its bottom margin.
 */
package com.meituan.passport.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import com.meituan.passport.LoginActivity;
import unnamed.StatusBarUtil2;

public class SoftKeyboardHelper {

    private String logTag = "log_tag";
    private final View rootView;
    private final View scrollView;
    private final View focusView;
    private KeyboardLayoutListener layoutListener;
    private boolean listening;
    private int scrollOffset = 0;
    /**
     * Static, so shared by all instances, while gapCached is per instance: each new helper
     * overwrites it with its own first measurement.
     */
    private static int cachedGap;
    private boolean gapCached = false;
    private Activity activity;
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    public SoftKeyboardHelper(Activity activity, View rootView, View focusView, View anchorView) {
        this.rootView = rootView;
        this.scrollView = focusView;
        this.activity = activity;
        this.focusView = anchorView;
    }

    public void setLogTag(String tag) {
        this.logTag = tag;
    }

    public void start() {
        this.listening = true;
        if (this.layoutListener == null) {
            // The listener receives rootView as the view to scroll, the scrollView field as the
            // input view and the focusView field as the anchor.
            this.layoutListener = new KeyboardLayoutListener(this.rootView, this.scrollView, this.focusView);
        }
        this.rootView.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
    }

    public void release() {
    }

    public void stop() {
        this.listening = false;

        if (this.layoutListener != null) {
            this.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this.layoutListener);
        }
        if (layoutListener != null) {
            // With the listener null, a delayed re-attach still pending from onGlobalLayout finds
            // nothing to add, so stop is not undone.
            layoutListener = null;
        }
    }

    public void reset() {
        restoreScroll();
    }


    private void restoreScroll() {
        // Scrolls back by the total of all scrolls made since the last restore and clears that
        // total, returning the view to where it started.
        int dy = -this.scrollOffset;
        this.rootView.scrollBy(0, dy);
        this.scrollOffset = 0;
    }

    private class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        private View anchorView;
        private View inputView;
        private View scrollTarget;

        KeyboardLayoutListener(View scrollView, View inputView, View anchorView) {
            this.scrollTarget = scrollView;
            this.inputView = inputView;
            this.anchorView = anchorView;
        }

        @Override
        public void onGlobalLayout() {
            if (activity != null && activity.getWindow() != null) {
                Window window = activity.getWindow();
                // 软键盘弹出时禁止截屏
                if (isKeyboardShown()) {
                    // This runs before the listening check, so the secure flag follows the
                    // keyboard on every layout this listener sees.
                    window.setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                            WindowManager.LayoutParams.FLAG_SECURE);
                } else {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                }
            }
            if (!listening) {
                return;
            }
            //移动时不反应布局滚动监听器
            detachListener();
            // Scrolling triggers further layouts; detaching for 100 ms keeps this listener from
            // reacting to its own scroll.
            mainHandler.postDelayed(() -> attachListener(), 100);
            // Fast path: when the keyboard fits within the gap first measured below the input
            // view, scroll by how far that gap has shrunk; for example, a first gap of 900 and a
            // current gap of 300 give dy 600.
            if (isKeyboardShown() && getCachedGap() >= getKeyboardHeight()) {
                int dy = computeScrollDistance();
                scrollTarget.scrollBy(0, dy);
                scrollOffset += dy;
                return;
            }

            Rect visibleRect = new Rect();

            try {
                scrollTarget.getWindowVisibleDisplayFrame(visibleRect);
            } catch (Exception e) {
                return;
            }
            if (isKeyboardShown()) {
                int[] startPosition = new int[2];
                int[] endPosition = new int[2];

                this.inputView.getLocationInWindow(startPosition);   //获取在当前窗口内的绝对坐标

                anchorView.getLocationOnScreen(endPosition);

                int oldBottom;
                oldBottom = startPosition[1] + inputView.getHeight();
                // dy is how far the input view's bottom falls below the visible frame, capped by
                // the anchor's top less the bottom margin and status bar height. For example,
                // input bottom 1500 and visible bottom 1300 give 200; anchor 400, margin 50 and
                // status bar 80 cap it at 270, so 200 is used.
                int dy = oldBottom - visibleRect.bottom;

                int marginBottom = ((LoginActivity) activity).getMarginBottom();
                int dyMax = endPosition[1] - marginBottom - StatusBarUtil2.getStatusBarHeight(activity);
                if (dy > dyMax) {
                    dy = dyMax;
                }
                scrollTarget.scrollBy(0, dy);
                scrollOffset += dy;
            } else {
                restoreScroll();
            }
        }

    }


    private void detachListener() {
        if (this.layoutListener != null) {
            this.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this.layoutListener);
        }
    }

    private void attachListener() {
        if (this.layoutListener != null) {
            this.rootView.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
        }
    }

    private int computeScrollDistance() {
        int bottomGap = getViewBottomGap();
        int cachedGap = getCachedGap();
        return cachedGap - bottomGap;
    }

    private int getViewBottomGap() {
        int rootHeight = activity.getWindow().getDecorView()
                .getRootView().getHeight();
        int[] pos = new int[2];
        scrollView.getLocationInWindow(pos);
        int bottom = pos[1] + scrollView.getHeight();
        // Distance from the bottom of the scrollView field's view to the bottom of the decor root,
        // in window coordinates.
        return rootHeight - bottom;
    }


    private boolean isKeyboardShown() {
        final int screenHeight = activity.getWindow().getDecorView()
                .getRootView().getHeight();

        final int r = getKeyboardHeight();

        /*
         * 被遮挡的高度超过屏幕高度的 30% 时，认为软键盘已弹出
         */
        double screenRatio = (double) r / (double) screenHeight;
        // For example, a root height of 2000 with a visible frame ending at 1300 hides 700 pixels,
        // a ratio of 0.35, so the keyboard counts as shown.
        return screenRatio > 0.3;

    }

    private int getCachedGap() {
        if (!gapCached) {
            cachedGap = getViewBottomGap();
            gapCached = true;
        }
        return cachedGap;
    }


    private int getKeyboardHeight() {
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int screenHeight = activity.getWindow().getDecorView().getRootView().getHeight();
        int keyboardHeight = screenHeight - rect.bottom; // 输入法的高度
        return keyboardHeight;

    }
}
