/*
 * Shows, hides and watches the soft keyboard through the system InputMethodManager taken from
 * PageNameHolder's context. When the service reports the keyboard did not reach the wanted state,
 * it falls back to a forced toggle. Keyboard height is the distance the window's visible frame
 * falls short of the decor view's bottom, minus a remembered navigation bar offset. The listener,
 * last height, offset and layout callback are static, so only one registration is live at a time,
 * and register must be paired with unregister on the same activity.
 */
package com.sankuai.ngboss.baselibrary.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import unnamed.PageNameHolder;

/**
 * 键盘操作帮助
 */
public final class NgKeyboardUtils {

    /**
     * 获取软键盘的高度
     */
    private static int getDecorViewInvisibleHeight(Activity activity) {
        final View decorView = activity.getWindow().getDecorView();
        if (decorView == null) {
            return lastKeyboardHeight;
        }
        Rect outRect = new Rect();
        decorView.getWindowVisibleDisplayFrame(outRect);
        Log.d("KeyboardUtils", "getDecorViewInvisibleHeight: " + (decorView.getBottom() - outRect.bottom));
        // The gap covers whatever sits over the bottom of the window. A gap no larger than the
        // navigation bar counts as no keyboard and is kept as the offset. With a 126 px bar, a gap
        // of 126 returns 0 and a later gap of 900 returns 774.
        int delta = Math.abs(decorView.getBottom() - outRect.bottom);
        if (delta <= getNavigationBarHeight()) {
            navigationBarOffset = delta;
            return 0;
        }
        return delta - navigationBarOffset;
    }

    /**
     * Shared by register, the layout callback and unregister; a second register overwrites these
     * fields.
     */
    private static OnKeyboardHeightListener heightListener;
    private static int lastKeyboardHeight;//上次的键盘高度

    /**
     * 获取导航栏高度
     */
    public static int getNavigationBarHeight() {
        // Reads the system-wide dimension, so this is the configured bar size whether or not a bar
        // is shown, or 0 when the resource is absent.
        Resources resources = Resources.getSystem();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId != 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * 隐藏键盘
     */
    @SuppressWarnings("unused")
    public static void hideSoftInput(final Activity activity) {
        View view = activity.getCurrentFocus();
        // With nothing focused, a new View attached to no window is used, so its window token is
        // null.
        if (view == null) view = new View(activity);
        hideSoftInputFromView(view);
    }

    /**
     * 隐藏键盘
     */
    public static void hideSoftInputFromView(final View view) {
        InputMethodManager imm = (InputMethodManager) PageNameHolder.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, normally the main thread.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0, new ResultReceiver(new Handler()) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                // 键盘仍处于显示状态时再切换一次
                if (resultCode == InputMethodManager.RESULT_UNCHANGED_SHOWN
                        || resultCode == InputMethodManager.RESULT_SHOWN) {
                    // A toggle flips the current state, so while the keyboard is still up this
                    // hides it.
                    toggleSoftInput2();
                }
            }
        });
    }

    /**
     * 监听键盘打开/关闭
     */
    public static void registerKeyboardHeightListener(final Activity activity, OnKeyboardHeightListener listener) {
        if ((activity.getWindow().getAttributes().flags &
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) != 0) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        final FrameLayout contentView = (FrameLayout) activity.findViewById(Window.ID_ANDROID_CONTENT);
        // The baseline is taken before the callback is attached, so the first layout pass reports
        // only a real change.
        lastKeyboardHeight = getDecorViewInvisibleHeight(activity);
        heightListener = listener;
        globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (heightListener == null) return;
                // Runs on every layout of the tree, but the listener hears only heights that
                // differ from the last one reported.
                int invisibleHeight = getDecorViewInvisibleHeight(activity);
                if (lastKeyboardHeight != invisibleHeight) {
                    heightListener.onKeyboardHeightChanged(invisibleHeight);
                    lastKeyboardHeight = invisibleHeight;
                }
            }
        };
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    private static int navigationBarOffset;

    /**
     * 取消键盘打开/关闭的监听
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void unregisterKeyboardHeightListener(final Activity activity) {
        // Needs the activity given to register, since the callback was attached to that activity's
        // content view; removeOnGlobalLayoutListener needs API 16.
        activity.findViewById(android.R.id.content).getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        heightListener = null;
        globalLayoutListener = null;
    }

    private static ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

    /**
     * 显示键盘
     */
    public static void showSoftInputForActivity(final Activity activity, int flags) {
        View view = activity.getCurrentFocus();
        if (view == null) view = new View(activity);
        showSoftInputForView(view, flags);
    }

    /**
     * 显示键盘
     */
    public static void showSoftInputForView(final View view, int flags) {
        //显示键盘
        InputMethodManager imm = (InputMethodManager) PageNameHolder.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        // Focus comes first because the input method serves only the focused view.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        // A view not yet in a focused window (a dialog before its show) takes no request: force it.
        if (!imm.showSoftInput(view, flags)) {
            toggleSoftInput2();
        }
    }

    public interface OnKeyboardHeightListener {
        /**
         * 当前输入法高度监听
         */
        void onKeyboardHeightChanged(int height);
    }

    /**
     * 切换输入法
     */
    public static void toggleSoftInput2() {
        InputMethodManager imm = (InputMethodManager) PageNameHolder.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly; the toggle shows it
        // when hidden and hides it when shown.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    /**
     * 设置输入框获取焦点时是否弹出输入法
     */
    public static void setShowSoftInputOnFocus(EditText contextEditText, boolean isCanInput) {
        contextEditText.setShowSoftInputOnFocus(isCanInput);
    }

    /**
     * 当前输入法是否显示
     *
     * @param activity
     * @return 输入法是否显示
     */
    public static boolean isKeyboardShowing(Activity activity) {
        // Also refreshes the navigation bar offset as a side effect of the calculation.
        return getDecorViewInvisibleHeight(activity) > 0;
    }

    public static void showSoftInputForActivity(final Activity activity) {
        showSoftInputForActivity(activity, InputMethodManager.SHOW_FORCED);
    }

    public static void showSoftInputForView(final View view) {
        showSoftInputForView(view, InputMethodManager.SHOW_FORCED);
    }
}
