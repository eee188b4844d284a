/*
 * Builds a horizontal title bar in code. The constructor sizes it to the screen width and a dimen
 * height, sets the background colour and inflates a layout holding the left icon, title text and a
 * middle spacer. Builder.build creates the bar and calls applyBuilder, which passes each builder
 * field to a setter; most setters ignore a zero resource id, a null listener or an empty title, so
 * unset fields keep the inflated defaults. setMiddleLayout must run before setRightLayout, because
 * the right-side step checks the spacer visibility that the middle step sets.
 */
package com.sankuai.ng.common.widget;

import android.content.Context;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import unnamed.DimenIds6;
import unnamed.ViewIds;
import unnamed.LayoutIds;
import com.sankuai.ngboss.baselibrary.utils.ScreenUtils;
import unnamed.ColorResources;

/**
 * 标题栏控件
 */
public final class NgTitlebar extends LinearLayout {
    private final View titleLayout;
    private final TextView titleText;
    private final ImageView leftIcon;
    private final Space middleSpace;

    public NgTitlebar(Context context) {
        super(context);

        this.setOrientation(HORIZONTAL);

        int screenWidth = ScreenUtils.getScreenWidth(this.getContext());
        int height = (int) this.getResources().getDimension(DimenIds6.yn80);
        // LayoutParams here is LinearLayout.LayoutParams, with the width and height in pixels.
        this.setLayoutParams(new LayoutParams(screenWidth, height));

        // getColor resolves the resource to an ARGB colour value, not an id.
        int bgColorId = this.getResources().getColor(ColorResources.widgetPageTitleBgColor);
        this.setBackgroundColor(bgColorId);
        LayoutInflater inflater = LayoutInflater.from(context);
        // With a root given and no attach flag, inflate attaches the children to this bar and
        // returns the root, so titleLayout is this NgTitlebar.
        titleLayout = inflater.inflate(LayoutIds.widget_title_layout, this);

        leftIcon = titleLayout.findViewById(ViewIds.widget_title_ivIcon);
        titleText = titleLayout.findViewById(ViewIds.widget_title_tvleft);
        middleSpace = titleLayout.findViewById(ViewIds.widget_titlebar_hold_middlespace);
    }

    public void applyBuilder(Builder builder) {
        // Null params leave the ones set in the constructor.
        setTitleLayoutParams(builder.titleLayoutParams);
        setTitleLayoutPadding(builder.titlePaddingStartRes, builder.titlePaddingEndRes);
        setTitle(builder.title);
        setIcon(builder.iconRes);
        // This must come before setRightLayout, which reads the spacer visibility set here.
        setMiddleLayout(builder.middleLayoutRes);
        setLeftIconClickListener(builder.leftIconClickListener);
        setRightLayout(builder.rightLayoutRes);
    }

    /**
     * 设置图标
     */
    public void setIcon(@DrawableRes int iconRes) {
        // A zero id leaves the image from the inflated layout.
        if (leftIcon != null && iconRes != 0) {
            leftIcon.setImageResource(iconRes);
        }
    }

    /**
     * 设置左侧按钮点击事件
     */
    public void setLeftIconClickListener(View.OnClickListener clickListener) {
        if (leftIcon != null && clickListener != null) {
            leftIcon.setOnClickListener(clickListener);
        }
    }

    /**
     * 设置左侧图标可见度
     */
    public void setLeftIconVisibility(boolean isVisible) {
        if (leftIcon != null) {
            leftIcon.setVisibility(isVisible ? VISIBLE : GONE);
        }
    }

    /**
     * 设置中间部分
     */
    public void setMiddleLayout(@LayoutRes int middleLayoutRes) {
        if (getContext() != null && middleLayoutRes != 0) {
            // The spacer is hidden because the added view takes width 0 and weight 1, so it fills
            // the space that the spacer would otherwise fill.
            middleSpace.setVisibility(GONE);
            // Inflated with no parent, so the layout's own root params are dropped and the params
            // built below are used.
            View view = LayoutInflater.from(getContext()).inflate(middleLayoutRes, null);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.width = 0;
            lp.weight = 1;
            lp.gravity = Gravity.CENTER;
            // addView appends the view after the existing children.
            addView(view, lp);
        } else {
            // With no middle layout, the spacer stays visible to push later children to the right
            // end.
            middleSpace.setVisibility(VISIBLE);
        }
    }

    /**
     * 设置标题工具栏的右侧部分
     */
    public void setRightLayout(@LayoutRes int rightLayoutRes) {
        if (getContext() != null && rightLayoutRes != 0) {
            // The view is appended last, sized to its content and centred vertically.
            View view = LayoutInflater.from(getContext()).inflate(rightLayoutRes, null);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER_VERTICAL;
            addView(view, lp);
        } else if (middleSpace.getVisibility() == View.VISIBLE) {
            middleSpace.setVisibility(GONE);
        }
    }

    /**
     * 设置标题
     */
    public void setTitle(String title) {
        // A null or empty title keeps the current text, so this cannot clear the title.
        if (titleText != null && !TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }
    }

    public void setTitleViewVisibility(boolean isVisiable) {
        if (titleText != null) {
            titleText.setVisibility(isVisiable ? VISIBLE : GONE);
        }
    }

    /**
     * 获取标题左侧图标
     */
    public View getLeftIconView() {
        return this.leftIcon;
    }

    /**
     * 获取标题左侧文字
     */
    public View getLeftTitleView() {
        return this.titleText;
    }

    /**
     * 设置标题栏左右padding
     */
    public void setTitleLayoutPadding(@DimenRes int paddingStart, @DimenRes int paddingEnd) {
        // When both values are 0, the existing padding is kept. Otherwise each non-zero resource is
        // read, a 0 side keeps its existing padding, and vertical padding is set to 0.
        if (paddingStart != 0 || paddingEnd != 0) {
            // getDimension returns a float that the cast truncates, e.g. 15.7px becomes 15.
            int strat = paddingStart != 0 ? (int) getResources().getDimension(paddingStart) : getPaddingLeft();
            int end = paddingEnd != 0 ? (int) getResources().getDimension(paddingEnd) : getPaddingRight();
            setPadding(strat, 0, end, 0);
        }
    }

    /**
     * 设置标题栏布局参数
     */
    public void setTitleLayoutParams(LinearLayout.LayoutParams titleLayoutParams) {
        // Null keeps the current params.
        if (titleLayoutParams != null) {
            setLayoutParams(titleLayoutParams);
        }
    }

    /**
     * Fields left at 0 or null are treated by the setters as unset.
     */
    public static class Builder {
        private LinearLayout.LayoutParams titleLayoutParams;
        @DimenRes
        private int titlePaddingStartRes;
        @DimenRes
        private int titlePaddingEndRes;
        @DrawableRes
        private int iconRes;
        private String title;
        @LayoutRes
        private int rightLayoutRes;
        @LayoutRes
        private int middleLayoutRes;
        private View.OnClickListener leftIconClickListener;

        public NgTitlebar build(Context context) {
            // Each call creates a new bar from the builder's current fields.
            NgTitlebar titlebar = new NgTitlebar(context);
            titlebar.applyBuilder(this);
            return titlebar;
        }
    }
}
