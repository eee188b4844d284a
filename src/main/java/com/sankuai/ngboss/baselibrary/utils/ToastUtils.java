package com.sankuai.ngboss.baselibrary.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import unnamed.PageNameHolder;

/**
 * Short toasts from any thread: they are shown on the main thread with the application context.
 * Empty texts are not shown.
 */
public final class ToastUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    /**
     * Shows the text with the application context.
     */
    public static void show(CharSequence text) {
        show(PageNameHolder.getContext(), text);
    }

    /**
     * Shows the text; the context only leads to the application context, so a closing page does
     * not cut the toast short.
     */
    public static void show(Context context, final CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Context base = context != null ? context.getApplicationContext() : PageNameHolder.getContext();
        if (base == null) {
            return;
        }
        final Context appContext = base;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /** Same as {@link #show(Context, CharSequence)}. */
    public static void showToast(Context context, CharSequence text) {
        show(context, text);
    }

    /** Same as {@link #show(Context, CharSequence)}. */
    public static void showSafely(Context context, CharSequence text) {
        show(context, text);
    }

    /** Same as {@link #show(Context, CharSequence)}; the view only marks where the text belongs. */
    public static void showAtView(Context context, CharSequence text, View anchor) {
        show(context, text);
    }

    /** Same as {@link #showAtView(Context, CharSequence, View)}. */
    public static void showToastOnView(Context context, CharSequence text, View anchor) {
        show(context, text);
    }

    /** Shows a failure text. */
    public static void showError(Context context, CharSequence text) {
        show(context, text);
    }

    /** Shows a failure text with the application context. */
    public static void error(CharSequence text) {
        show(text);
    }

    /** Shows a notice with the application context. */
    public static void showInfo(CharSequence text) {
        show(text);
    }
}
