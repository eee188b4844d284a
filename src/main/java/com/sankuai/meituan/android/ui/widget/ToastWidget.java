package com.sankuai.meituan.android.ui.widget;

import android.content.Context;
import android.widget.Toast;

/**
 * A short message over the page, shown as a toast.
 */
public class ToastWidget {
    private final Toast toast;

    /**
     * @param duration how long it shows, in milliseconds; -1 (or any value up to 2 seconds) for the short time
     */
    public ToastWidget(Context context, CharSequence text, int duration) {
        toast = Toast.makeText(context, text, duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }

    public void show() {
        toast.show();
    }
}
