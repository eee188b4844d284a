/*
 * Holds a vertical layout of sign-in method entries whose icon size, text size, icon-to-text gap
 * and text colour come from the theme when the widget is created. Every constructor chains to the
 * three-argument one, which applies the orientation and theme defaults. The setters after that
 * only replace stored values, and the method list is exposed as the widget's own list object.
 */
package com.sankuai.ng.business.account.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.LoginThemeHolder;

/**
 * 其他方式登录组件
 * 用于显示登录方式的图标和文字
 */
public class LoginMethodWidget extends LinearLayout {

    /** 登录方式数据列表 */
    private List<Object> loginMethods = new ArrayList<>();

    /** 图标大小 */
    private int iconSize;

    /** 图标和文字的间距 */
    private int iconTextSpace;

    /** 文字大小 */
    private int textSize;

    /** 文字颜色 */
    private int textColor;

    /** 选项之间的间距 */
    private int itemSpacing;

    /** 选项内边距 */
    private int itemPadding;

    /** 是否自动刷新列表 */
    private boolean autoRefresh = true;

    public LoginMethodWidget(Context context) {
        this(context, null);
    }

    public LoginMethodWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoginMethodWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context);
    }

    /**
     * 初始化属性
     */
    private void initAttributes(Context context) {
        // 默认方向为垂直
        setOrientation(VERTICAL);

        // The theme gives dimension resource ids, which are resolved to pixels here; the colour is
        // used as given.
        LoginTheme theme = LoginThemeHolder.getTheme();
        // 从主题获取默认值
        iconSize = getResources().getDimensionPixelSize(theme.loginMethodWidgetIconSize);
        textSize = getResources().getDimensionPixelSize(theme.loginMethodWidgetTextSize);
        iconTextSpace = getResources().getDimensionPixelSize(theme.loginMethodWidgetIconTextSpace);
        textColor = theme.loginMethodWidgetTextColor;
    }

    public List<Object> getLoginMethods() {
        // Returns the field itself, not a copy, so items a caller adds or removes change the
        // widget's own list.
        return loginMethods;
    }

    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    /**
     * 设置图标大小
     */
    public void setIconSize(int iconSize) {
        // Stores the new size only and does not touch any child views.
        this.iconSize = iconSize;
    }

    /**
     * 设置选项内边距
     */
    public void setItemPadding(int itemPadding) {
        this.itemPadding = itemPadding;
    }

    /**
     * 设置选项间距
     */
    public void setItemSpacing(int itemSpacing) {
        this.itemSpacing = itemSpacing;
    }

    /**
     * 设置文字颜色
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /**
     * 设置文字大小
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

}
