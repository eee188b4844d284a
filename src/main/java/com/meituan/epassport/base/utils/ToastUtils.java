package com.meituan.epassport.base.utils;

import android.content.Context;
import android.view.View;

import unnamed.ToastUtil2;

/**
 * The account pages' toasts, under the name these callers import; each shows its text through
 * {@link ToastUtil2} (a centred toast, or a tooltip over the page).
 */
public class ToastUtils {

    private ToastUtils() {
    }

    /**
     * Shows the text; empty text shows nothing.
     */
    public static void show(Context context, String text) {
        ToastUtil2.showSafely(context, text);
    }

    /**
     * Shows the text next to the given view; empty text shows nothing.
     */
    public static void show(Context context, String text, View anchor) {
        ToastUtil2.showSafelyWithView(context, text, anchor);
    }

    /**
     * Shows the text; empty text shows nothing.
     */
    public static void showToast(Context context, String text) {
        ToastUtil2.showSafely(context, text);
    }

    /**
     * Shows the text next to the given view; empty text shows nothing.
     */
    public static void showToast(Context context, String text, View anchor) {
        ToastUtil2.showSafelyWithView(context, text, anchor);
    }

    /**
     * Shows an error text.
     */
    public static void showError(Context context, String text) {
        ToastUtil2.showSafely(context, text);
    }

    /**
     * Hides the last toast shown.
     */
    public static void hideToast() {
        ToastUtil2.cancelToast();
    }

    /**
     * Hides the last toast shown.
     */
    public static void cancel() {
        ToastUtil2.cancelToast();
    }
}
