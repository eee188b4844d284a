// Stand-in for the platform UI library's TipBar message bar (not served here): shows the text
// as a Toast, placed by gravity and a vertical offset.
package com.sankuai.meituan.android.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

public class TipBar {
    private final Context context;
    private final CharSequence text;
    private final int duration;
    private int gravity;
    private int offsetY;

    /**
     * A bar over the activity; duration -1 is short and 0 is long, as the callers pass them.
     */
    public TipBar(Activity activity, CharSequence text, int duration) {
        this((Context) activity, text, duration);
    }

    private TipBar(Context context, CharSequence text, int duration) {
        this.context = context;
        this.text = text;
        this.duration = duration;
    }

    /**
     * Makes a bar shown from the view's context.
     */
    public static TipBar make(View view, CharSequence text, int duration) {
        return new TipBar(view.getContext(), text, duration);
    }

    /**
     * Where on the screen the bar shows (a Gravity value).
     */
    public TipBar setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /**
     * How far the bar is moved from its gravity edge, in pixels.
     */
    public TipBar setOffsetY(int offsetY) {
        this.offsetY = offsetY;
        return this;
    }

    /**
     * Margins around the bar; a Toast only takes the vertical one, the bottom margin.
     */
    public TipBar setMargins(int left, int top, int right, int bottom) {
        this.offsetY = bottom;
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
            toast.setGravity(gravity, 0, offsetY);
        }
        toast.show();
    }
}
