/*
 * Wraps ViewPager so that swipe paging can be switched off while setCurrentItem keeps working;
 * LoginWidget toggles it through setGestureEnabled.
 */
package com.sankuai.ng.business.account.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可禁止滑动的 ViewPager
 * 用于登录页面，禁止时用户无法通过滑动手势切换 Tab
 */
public class NoScrollViewPager extends ViewPager {
    
    private boolean scrollEnabled = true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 禁止或允许滑动
     */
    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Not intercepting leaves touches with the page's own children, such as its input fields.
        if (!scrollEnabled) {
            // 不允许滑动，不拦截事件
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Not consuming the event passes it back up to the parent, so the pager never starts a
        // drag.
        if (!scrollEnabled) {
            // 禁止滑动，直接返回 false，让其他控件处理
            return false;
        }
        return super.onTouchEvent(ev);
    }
}
