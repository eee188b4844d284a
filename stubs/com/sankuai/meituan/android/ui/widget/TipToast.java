// Stand-in for the platform UI library's TipToast (not served here): a short text tip shown over a
// view's window for two seconds, placed by gravity and margins.
package com.sankuai.meituan.android.ui.widget;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class TipToast {

    private static final long DURATION_MS = 2000L;

    private final View parent;
    private final LinearLayout content;
    private final int width;
    private int gravity;
    private int left;
    private int top;
    private int right;
    private int bottom;

    /**
     * A tip with the text, shown over the window of parent; width 0 wraps the text, -1 fills the
     * window's width.
     */
    public TipToast(View parent, String text, int width) {
        this.parent = parent;
        this.width = width == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
        content = new LinearLayout(parent.getContext());
        content.setBackgroundColor(0xCC000000);
        TextView textView = new TextView(parent.getContext());
        textView.setTextColor(Color.WHITE);
        textView.setText(text);
        content.addView(textView);
    }

    /**
     * Puts the icon in front of the text.
     */
    public void setIcon(ImageView icon) {
        content.addView(icon, 0);
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setMargins(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * Shows the tip and hides it again after two seconds; nothing shows once parent left its
     * window.
     */
    public void show() {
        if (parent.getWindowToken() == null) {
            return;
        }
        final PopupWindow window = new PopupWindow(content, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The margins become the offset from the edge the gravity names.
        window.showAtLocation(parent, gravity, Math.max(left, right), Math.max(top, bottom));
        parent.postDelayed(window::dismiss, DURATION_MS);
    }
}
