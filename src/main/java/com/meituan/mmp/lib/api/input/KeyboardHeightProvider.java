/*
 * Measures the soft keyboard height with an invisible PopupWindow that has zero width and full
 * height, laid over the activity content in adjust-resize mode, so its visible frame shrinks when
 * the keyboard opens. A global-layout listener set up in the constructor watches that frame and
 * calls updateKeyboardHeight. That method derives the height and sets it to zero when the gap is
 * only a navigation bar or the activity is full height. It then drops quick repeats and passes the
 * height and orientation to the listener. show() needs an attached anchor, and dismiss2() detaches
 * the listener and drops the activity and listener references.
 */
package com.meituan.mmp.lib.api.input;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager.LayoutParams;
import android.widget.PopupWindow;

import com.meituan.mmp.lib.api.input.textarea.KeyboardListenerCenter;
import com.meituan.mmp.lib.hera.R;
import com.meituan.mmp.lib.trace.TraceLogger;
import com.meituan.mmp.lib.utils.NavBarUtils;
import com.meituan.mmp.lib.utils.ScreenUtils;

public class KeyboardHeightProvider extends PopupWindow {

    private int windowHeight = 0;
    private Activity activity;
    private View contentView;
    private View anchorView;
    private KeyboardHeightListener listener;
    private int orientation;
    private int portraitKeyboardHeight;
    private int landscapeKeyboardHeight;
    /**
     * Time of the last delivered notification, from SystemClock.elapsedRealtime(); used with
     * lastKeyboardHeight to drop repeats within 100 ms.
     */
    private long lastUpdateTime;
    /**
     * Absolute value of the most recent height that passed the repeat check.
     */
    private int lastKeyboardHeight;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public KeyboardHeightProvider(Activity activity) {
        super(activity);
        this.activity = activity;
        LayoutInflater inflater =
                (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.contentView =
                inflater.inflate(R.layout.appbrand_popupwindow, null, false);
        setContentView(contentView);
        setSoftInputMode(LayoutParams.SOFT_INPUT_ADJUST_RESIZE |
                LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        anchorView = activity.findViewById(android.R.id.content);

        // Zero width keeps the popup off the content, while the MATCH_PARENT height lets the
        // keyboard's resize show up in its visible frame.
        setWidth(0);
        setHeight(LayoutParams.MATCH_PARENT);

        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            // Visible-frame height at the last recompute; it starts at 0, so the first layout with
            // a frame taller than 200 pixels triggers an update.
            int lastHeight = 0;

            @Override
            public void onGlobalLayout() {
                // After dismiss2 clears activity, any layout pass that is still pending ends here.
                if (contentView == null || activity == null) {
                    return;
                }
                Rect r = new Rect();
                contentView.getWindowVisibleDisplayFrame(r);
                // 可见区域高度变化超过200时才重新计算键盘高度
                if (Math.abs(r.height() - lastHeight) > 200) {
                    lastHeight = r.height();
                    updateKeyboardHeight();
                }
            }
        };
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public void show() {
        // The popup is only shown when the anchor has a window token and the activity is not
        // finishing; otherwise windowHeight keeps its previous value.
        if (isShowing() || anchorView.getWindowToken() == null || activity == null || activity.isFinishing()) {
            return;
        }
        setBackgroundDrawable(new ColorDrawable(0));
        // A failure to show is only logged, and the frame is still read below.
        try {
            showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, 0);
        } catch (Exception e) {
            TraceLogger.error("KeyboardHeightProvider", e);
        }
        Rect r = new Rect();
        anchorView.getWindowVisibleDisplayFrame(r);
        windowHeight = r.height();
    }

    public void dismiss2() {
        // The layout listener is removed first so no further heights are computed; clearing
        // activity also stops a pass that is already queued.
        contentView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        this.listener = null;
        this.activity = null;
        try {
            dismiss();
        } catch (Throwable ignored) {
        }
    }

    public void setListener(KeyboardHeightListener listener) {
        this.listener = listener;
    }

    private int updateOrientation() {
        // Uses the cached orientation once the activity is cleared; otherwise it refreshes the
        // cache from the current configuration.
        return activity == null ? orientation : (orientation = activity.getResources().getConfiguration().orientation);
    }

    private void updateKeyboardHeight() {
        int screenHeight = ScreenUtils.getScreenHeight();
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        int orientation = updateOrientation();
        // The keyboard is taken as the gap below the visible frame: with screenHeight 2340 and
        // r.bottom 1500, kbHeight is 840.
        int kbHeight = screenHeight - r.bottom;
        TraceLogger.debug("KeyboardHeightProvider", "kbHeight = screenHeight - windowVisibleFrame.bottom: " + screenHeight + " - " + r.bottom + " = " + kbHeight);
        int activityHeight = ScreenUtils.getActivityHeight(activity);
        // If the frame matches the activity height, either as its height or as its bottom, nothing
        // covers the activity, so the height becomes 0.
        if (activityHeight == r.bottom - r.top || activityHeight == r.bottom) {
            TraceLogger.debug("KeyboardHeightProvider", "activityHeight: " + activityHeight + ", kbHeight := 0");
            kbHeight = 0;
        }
        if (NavBarUtils.hasHuaweiNavigationBar()) {
            // While the show/hide counter is positive, each pass uses up one count. If
            // KeyboardListenerCenter has a callback, the height goes there and the method returns
            // without updating the repeat state or notifying this listener.
            if (NavBarUtils.huaweiNavigationBarShowHideCount > 0) {
                NavBarUtils.huaweiNavigationBarShowHideCount--;
                TraceLogger.debug("KeyboardHeightProvider", "HuaweiNavigationBarShowHide = " + NavBarUtils.huaweiNavigationBarShowHideCount);
                if (KeyboardListenerCenter.instance.notifyHeightChange(kbHeight)) {
                    TraceLogger.debug("KeyboardHeightProvider", "HuaweiNavigationBarListenerCenter.notifyKeyboardHeightChange(" + kbHeight + ")");
                    return;
                }
            }
            // In this branch, gaps under 300 pixels count as no keyboard.
            if (kbHeight < 300) {
                TraceLogger.Info.log("KeyboardHeightProvider", "kbHeight " + kbHeight + " < 300, := 0");
                kbHeight = 0;
            }
        } else {
            int naviBarHeight = NavBarUtils.getSystemNavigationBarHeight(activity);
            TraceLogger.debug("KeyboardHeightProvider", "getSystemNavigationBarHeight: " + naviBarHeight);
            // If the navigation bar height reads 0 on API 23 or higher, the decor view's bottom
            // system-window inset is used instead.
            if (naviBarHeight == 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                naviBarHeight = activity.getWindow().getDecorView().getRootWindowInsets().getSystemWindowInsetBottom();
                TraceLogger.debug("KeyboardHeightProvider", "getSystemWindowInsetBottom: " + naviBarHeight);
            }
            // A gap exactly equal to the navigation bar, for example 126 == 2340 - 2214, means
            // only the bar lies below the frame, so the height becomes 0.
            if (naviBarHeight == (screenHeight - r.bottom)) {
                TraceLogger.debug("KeyboardHeightProvider", "naviBarHeight == screenHeight - windowVisibleFrame.bottom, kbHeight = 0: " + naviBarHeight + " == " + screenHeight + " - " + r.bottom);
                kbHeight = 0;
            }
        }
        TraceLogger.Info.log("KeyboardHeightProvider", "calculated keyboardHeight: " + kbHeight);
        // 这里控制不要频繁回调
        if (lastKeyboardHeight == Math.abs(kbHeight) && SystemClock.elapsedRealtime() - lastUpdateTime < 100) {
            return;
        } else {
            lastKeyboardHeight = Math.abs(kbHeight);
        }
        // Zero is reported without being stored; a nonzero height is also kept for its
        // orientation, and anything other than portrait counts as landscape.
        if (kbHeight == 0) {
            notifyListener(0, orientation);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            portraitKeyboardHeight = kbHeight;
            notifyListener(kbHeight, orientation);
        } else {
            landscapeKeyboardHeight = kbHeight;
            notifyListener(kbHeight, orientation);
        }
        // The repeat window starts when each notification ends.
        lastUpdateTime = SystemClock.elapsedRealtime();
    }

    /**
     * Does nothing when no listener is set or after dismiss2 has cleared it.
     */
    private void notifyListener(int height, int orientation) {
        if (listener != null) {
            listener.onKeyboardHeightChanged(height, orientation);
        }
    }
}
