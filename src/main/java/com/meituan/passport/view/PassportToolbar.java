package com.meituan.passport.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * The passport pages' tool bar: a back image on the left and one text menu on the right.
 */
public class PassportToolbar extends Toolbar {

    private TextView menuView;

    private int menuTextColor;

    private boolean hasMenuTextColor;

    public PassportToolbar(Context context) {
        super(context);
    }

    public PassportToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PassportToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the back image; a click on it goes to the listener.
     */
    public void setBackImage(@DrawableRes int resId, View.OnClickListener listener) {
        setNavigationIcon(resId);
        setNavigationOnClickListener(listener);
    }

    /**
     * Tints the back image shown now.
     */
    public void setBackImageColor(int color) {
        Drawable icon = getNavigationIcon();
        if (icon != null) {
            icon = icon.mutate();
            icon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            setNavigationIcon(icon);
        }
    }

    public void setMenuTextColor(int color) {
        menuTextColor = color;
        hasMenuTextColor = true;
        if (menuView != null) {
            menuView.setTextColor(color);
        }
    }

    /**
     * Shows the text menu at the end of the bar; a click on it goes to the listener. A second call
     * replaces the text and the listener.
     */
    public void setMenu(@StringRes int textRes, View.OnClickListener listener) {
        if (menuView == null) {
            menuView = new TextView(getContext());
            menuView.setGravity(Gravity.CENTER);
            Toolbar.LayoutParams params = new Toolbar.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL);
            addView(menuView, params);
        }
        menuView.setText(textRes);
        if (hasMenuTextColor) {
            menuView.setTextColor(menuTextColor);
        }
        menuView.setOnClickListener(listener);
    }
}
