/*
 * ViewPager whose touch paging can be switched off with setScrollable. It also declines touches
 * while on item 0 with no children, and treats any exception from ViewPager's own touch handling
 * as an unhandled event. On every attach after the first, it sets ViewPager's private boolean
 * field U to false through reflection.
 */
package com.sankuai.ngboss.mainfeature.main.home.view.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import java.lang.reflect.Field;

public class BannerViewPager extends ViewPager {

    private boolean scrollable = true;

    public BannerViewPager(Context context) {
        super(context);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            if (scrollable) {
                // On item 0 with no child views there is nothing to page, so the event is left to
                // the parent views.
                if (this.getCurrentItem() == 0 && this.getChildCount() == 0) {
                    return false;
                } else {
                    return super.onTouchEvent(ev);
                }
            } else {
                return false;
            }
        } catch (Exception ignored) {
        }
        // Reached only when the super call threw; the event then counts as not consumed.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            if (scrollable) {
                if (this.getCurrentItem() == 0 && this.getChildCount() == 0) {
                    return false;
                } else {
                    return super.onInterceptTouchEvent(ev);
                }
            } else {
                return false;
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    /**
     * Starts true so that the reflective reset is skipped on the first attach and done on every
     * later one.
     */
    private boolean firstAttach = true;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(!firstAttach)
            disableInternalFlag();
        firstAttach = false;
    }

    /**
     * 重新附加到窗口时，通过反射把 ViewPager 的内部字段 U 置为 false
     */
    private void disableInternalFlag() {
        Class mViewPagerClass = ViewPager.class;
        try {
            // If ViewPager declares no field U, getDeclaredField throws and the catch only logs
            // it, leaving the pager otherwise unchanged.
            Field mIsBeingDraggedField = mViewPagerClass.getDeclaredField("U");
            mIsBeingDraggedField.setAccessible(true);
            mIsBeingDraggedField.setBoolean(this, false);
        } catch (Exception e) {
            Log.e("FlipperViewpager", e.getMessage());
        }
    }

}
