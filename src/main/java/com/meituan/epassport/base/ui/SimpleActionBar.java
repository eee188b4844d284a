/*
 * Action bar that colours its background, title and right text from the engine theme after the
 * parent has built its views. setupBackButton adds a back button that finishes the hosting
 * activity.
 */
package com.meituan.epassport.base.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import unnamed.ColorCompat;
import unnamed.DrawableIds11;
import unnamed.EngineHolder2;
import com.meituan.epassport.base.utils.ViewUtils;

/**
 * 简单的ActionBar
 */
public class SimpleActionBar extends PassportActionBar {
    public SimpleActionBar(Context context) {
        super(context);
        applyTheme();
    }

    private void applyTheme() {
        setBarColor(EngineHolder2.instance.getActionBarBackgroundColor());
        setTitleColor(EngineHolder2.instance.getActionBarTitleColor());
        // Takes effect only when ep_bar_right_visible was set to true.
        setRightTextColor(EngineHolder2.instance.getActionBarRightTextColor());
    }

    /**
     * Finds the activity from the clicked view and does nothing when there is none.
     */
    private static void onBackClick(View v) {
        Activity activity = ViewUtils.findFragmentActivity(v);
        if (activity != null) {
            activity.finish();
        }
    }

    public void setupBackButton() {
        Drawable backIcon = ColorCompat.getDrawable(getContext(), EngineHolder2.instance.getBackIconRes());
        // Falls back to the built-in back icon when the engine's resource yields no drawable.
        if (backIcon == null) {
            backIcon = ColorCompat.getDrawable(getContext(), DrawableIds11.epassport_back);
        }
        setLeftIcon(backIcon);
        // Replaces any left click listener set earlier.
        setLeftClickListener(SimpleActionBar::onBackClick);
    }

    public SimpleActionBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyTheme();
    }

    public SimpleActionBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTheme();
    }
}
