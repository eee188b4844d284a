// Stand-in for the in-app ToastBar message bar of the Meituan UI widget library (not served here): shows the text as a Toast.
package com.sankuai.meituan.android.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

public class ToastBar {
    private final Context context;
    private final CharSequence text;
    private final int duration;
    private int gravity;
    private View customView;

    /**
     * A bar over the activity; duration -1 is short and 0 is long, as the callers pass them.
     */
    public ToastBar(Activity activity, CharSequence text, int duration) {
        this((Context) activity, text, duration);
    }

    /**
     * A bar shown from the view's context.
     */
    public ToastBar(View view, CharSequence text, int duration) {
        this(view.getContext(), text, duration);
    }

    private ToastBar(Context context, CharSequence text, int duration) {
        this.context = context;
        this.text = text;
        this.duration = duration;
    }

    /**
     * Makes a bar over the activity.
     */
    public static ToastBar make(Activity activity, CharSequence text, int duration) {
        return new ToastBar(activity, text, duration);
    }

    /**
     * The bar's style; a Toast has one look, so it is not used.
     */
    public ToastBar setType(int type) {
        return this;
    }

    /**
     * Where on the screen the bar shows (a Gravity value).
     */
    public ToastBar setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /**
     * Shows the given view in the bar in place of the plain text.
     */
    public ToastBar attachView(View view) {
        this.customView = view;
        return this;
    }

    /**
     * Shows the text; nothing shows without a context.
     */
    public void show() {
        if (context == null) {
            return;
        }
        Toast toast = Toast.makeText(context, text, duration == 0 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        if (gravity != 0) {
            toast.setGravity(gravity, 0, 0);
        }
        if (customView != null) {
            toast.setView(customView);
        }
        toast.show();
    }
}
