/*
 * Scroller whose scrolls always run for its own duration, whatever duration the caller asks for.
 * That duration is 800 ms unless setDuration changes it.
 */
package com.sankuai.ngboss.mainfeature.main.home.view.widget;

import android.content.Context;
import android.widget.Scroller;

/**
 * 轮播中的滚动动画
 */
public class FixedDurationScroller extends Scroller {
    private int duration = 800;

    public FixedDurationScroller(Context context) {
        super(context);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The caller's duration is dropped here, so the scroll time that ViewPager computes never
        // applies.
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
