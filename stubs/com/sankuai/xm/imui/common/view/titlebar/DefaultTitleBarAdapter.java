// Stand-in for the IM UI kit's default title bar (the IM UI kit is not in this build).
package com.sankuai.xm.imui.common.view.titlebar;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Title bar with a title and a back icon; the back icon goes back, as the back key does.
 */
public class DefaultTitleBarAdapter implements TitleBarAdapter {
    private CharSequence title;
    private int backIcon;
    private TextView titleView;

    /** Sets the title. */
    public void L(CharSequence title) {
        this.title = title;
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /** Sets the back icon (a drawable resource). */
    public void o(int backIcon) {
        this.backIcon = backIcon;
    }

    @Override
    public View createView(Activity activity) {
        LinearLayout bar = new LinearLayout(activity);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.WHITE);
        ImageView back = new ImageView(activity);
        if (backIcon != 0) {
            back.setImageResource(backIcon);
        }
        back.setOnClickListener(v -> activity.onBackPressed());
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, activity.getResources().getDisplayMetrics());
        bar.addView(back, new LinearLayout.LayoutParams(size, size));
        titleView = new TextView(activity);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setText(title);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return bar;
    }

    @Override
    public void showTitle(boolean hidden, CharSequence text) {
        if (!hidden && text != null) {
            L(text);
        }
        if (titleView != null) {
            titleView.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
