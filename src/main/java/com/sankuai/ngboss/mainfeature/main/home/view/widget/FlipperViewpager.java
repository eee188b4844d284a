/*
 * Endless banner: a FrameLayout holding a BannerViewPager and a row of indicator dots. The caller
 * passes its data through wrapForLoop, then sets an adapter built on the wrapped list. wrapForLoop
 * puts a copy of the last item in front and a copy of the first at the end and sets pageCount, so
 * the real pages sit at positions 1..pageCount. When scrolling stops, or a drag starts on a copy,
 * onPageScrollStateChanged jumps without animation to the matching real page. Auto flipping posts
 * flipTask every flipInterval while at least two pages exist: touch-down, detaching and hiding
 * stop it, and touch-up, attaching and showing restart it.
 */
package com.sankuai.ngboss.mainfeature.main.home.view.widget;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.R2;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 可以循环播放的ViewPager
 */
public class FlipperViewpager<T> extends FrameLayout implements ViewPager.OnPageChangeListener {


    // ViewPager实例
    private BannerViewPager viewPager;
    // 滑动方法
    private FixedDurationScroller scroller;
    // 适配器
    private PagerAdapter adapter;
    // 是否自动轮播
    private boolean flipEnabled = true;
    // 是否有标识位
    private boolean indicatorEnabled = true;
    // 自动轮播时，轮播切换图片时间
    private int scrollTime = 800;
    //轮播图切换时间间隔
    private int flipInterval = 5000;
    private int indicatorWidth;
    private int indicatorHeight;
    // 条目个数
    private int pageCount = 0;
    // 标识位选中状态
    private int indicatorSelectedResId = R2.DrawableRes.ng_gray_radius;
    // 标识位未选中状态
    private int indicatorUnselectedResId = R2.DrawableRes.ng_white_radius;

    // 存储所有指示器
    private List<ImageView> indicators = new ArrayList();
    // 之前选中的条目
    private int previousPosition = 1;
    // 当前条目的位置
    private int currentPosition = 1;
    // 轮播图视图
    private int layoutResId = R.layout.ng_home_view_pager_flipper;
    // 标识位
    LinearLayout indicatorContainer;
    // 是否正在轮播
    private boolean flipping = false;

      public FlipperViewpager(Context context) {
        super(context);
        initViews();
    }

    public FlipperViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public FlipperViewpager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Runs from the constructor, so layoutResId must name a layout containing
        // ll_circle_indicator and vp_banner_pager. Calling setLayoutResId later does not
        // re-inflate this instance.
        View root = LayoutInflater.from(getContext()).inflate(layoutResId, this, true);
        indicatorContainer = root.findViewById(R2.IdRes.ll_circle_indicator);
        viewPager = root.findViewById(R2.IdRes.vp_banner_pager);
        viewPager.addOnPageChangeListener(this);
        indicatorWidth = (int) getContext().getResources().getDimension(R2.DimenRes.dp_10);
        indicatorHeight = (int) getContext().getResources().getDimension(R2.DimenRes.dp_5);
        // Must run after viewPager is found, because the reflective set targets that instance.
        // scrollTime is read now, so setScrollTime later leaves the installed scroller's duration
        // as it was.
        replaceScroller();
    }

    private void addIndicators() {
        clearIndicators();
        // Makes one dot per real page: pageCount excludes the two copies, and dot i stands for
        // wrapped position i+1.
        for (int i = 0; i < pageCount; i++) {/// 已经插入两个头尾数据
            ImageView iv = new ImageView(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(indicatorWidth, indicatorHeight);
            layoutParams.weight = -1;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            if (i == 0) {
                iv.setImageResource(indicatorSelectedResId);
            } else {
                iv.setImageResource(indicatorUnselectedResId);
            }
            indicators.add(iv);
            indicatorContainer.addView(iv, layoutParams);
        }
    }

    private void clearIndicators() {
        indicators.clear();
        indicatorContainer.removeAllViews();
    }

    private void replaceScroller() {
        try {
            Class<?> viewpager = ViewPager.class;
            // If ViewPager declares no field m, or the field won't accept this scroller, the catch
            // logs it and ViewPager keeps its default scrolling.
            Field scroller = viewpager.getDeclaredField("m");
            scroller.setAccessible(true);
            this.scroller = new FixedDurationScroller(getContext());
            this.scroller.setDuration(scrollTime);
            // 用自定义的Scroller替换ViewPager内部的Scroller。
            scroller.set(viewPager, this.scroller);
        } catch (Exception e) {
            Log.e("FlipperViewpager", e.getMessage());
        }
    }

    public void setIndicatorSelectedResId(int indicatorSelectedResId) {
        this.indicatorSelectedResId = indicatorSelectedResId;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 如果开启了自动轮播，触摸事件上处理不同的逻辑
        if (flipEnabled) {
            // Applies only while auto flipping is enabled. A finger down cancels the pending flip,
            // and lifting or cancelling schedules a new one a full flipInterval later.
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    stopAutoFlip();
                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                    startAutoFlip();
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
        if (pageCount > 1 && indicatorEnabled) {
            // Wrapped positions map to dots by (p - 1 + pageCount) % pageCount. With pageCount 3,
            // position 0 (the copy of the last page) gives dot 2, and position 4 (the copy of the
            // first page) gives dot 0.
            int preIndicatorIndex = (previousPosition - 1 + pageCount) % pageCount;
            int nowIndicatorIndex = (position - 1 + pageCount) % pageCount;
            indicators.get(preIndicatorIndex).setImageResource(indicatorUnselectedResId);
            indicators.get(nowIndicatorIndex).setImageResource(indicatorSelectedResId);
            previousPosition = position;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            // With pageCount 3, settling on 0 jumps to 3 and settling on 4 jumps to 1, without
            // animation, so the loop looks endless.
            case ViewPager.SCROLL_STATE_IDLE:
                if (currentPosition == 0) {
                    viewPager.setCurrentItem(pageCount, false);
                } else if (currentPosition == pageCount + 1) {
                    viewPager.setCurrentItem(1, false);
                }
                break;

            // A drag that begins while still on a copy is first moved to the real page, so the
            // user can keep swiping either way.
            case ViewPager.SCROLL_STATE_DRAGGING:
                if (currentPosition == pageCount + 1) {
                    viewPager.setCurrentItem(1, false);
                } else if (currentPosition == 0) {
                    viewPager.setCurrentItem(pageCount, false);
                }
                break;
        }
    }

    /**
     * 开始轮播
     */
    public void startAutoFlip() {
        // pageCount comes from wrapForLoop. If that runs after attach, flipping waits for the next
        // touch-up, visibility change or direct call.
        if (flipEnabled && pageCount > 1) {
            updateFlipping(true);
        }
    }

    /**
     * 停止轮播
     */
    public void stopAutoFlip() {
        updateFlipping(false);
    }

    public int getFlipInterval() {
        return flipInterval;
    }

    private final Runnable flipTask = new Runnable() {
        @Override
        public void run() {
            // With pageCount 3, the steps are 1→2, 2→3 and 3→4, all animated. From 4 (or 0), 4%4+1
            // gives 1, which is an unanimated jump.
            currentPosition = (currentPosition % (pageCount + 1) + 1);
            if (currentPosition == 1) {
                viewPager.setCurrentItem(currentPosition, false);
                // After the jump the task reposts at once, so the animated step to 2 follows
                // without waiting a full interval.
                FlipperViewpager.this.post(this);
            } else {
                viewPager.setCurrentItem(currentPosition);
                // The task reposts itself, so one start keeps the loop going until updateFlipping
                // calls removeCallbacks.
                FlipperViewpager.this.postDelayed(this, flipInterval);
            }
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        // Stops first so that no flipTask stays queued after the view leaves the window.
        stopAutoFlip();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoFlip();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Any non-VISIBLE state of this view or of an ancestor stops flipping.
        if (visibility == VISIBLE) {
            startAutoFlip();
        } else {
            stopAutoFlip();
        }
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        // Above KITKAT the setting goes to this FrameLayout; at KITKAT or below it goes to the
        // inner pager through ViewCompat.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            super.setNestedScrollingEnabled(enabled);
        } else {
            ViewCompat.setNestedScrollingEnabled(viewPager, enabled);
        }
    }

    public void setFlipInterval(int flipInterval) {
        this.flipInterval = flipInterval;
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        // A null adapter is stored here but not passed on, so the pager keeps its previous
        // adapter.
        if (adapter != null) {
            viewPager.setAdapter(adapter);
        }
    }

    public List<T> wrapForLoop(List<T> originList) {
        if (originList != null && !originList.isEmpty()) {
            List<T> resultList = new ArrayList<>();
            resultList.addAll(originList);
            // For example, [A, B, C] becomes [C, A, B, C, A] with pageCount 3. A single item comes
            // back as a new one-element list and its dots are removed. Null or empty input is
            // returned as is, and pageCount keeps its old value.
            pageCount = originList.size();
            if (pageCount > 1) {
                resultList.add(0, originList.get(pageCount - 1));
                resultList.add(originList.get(0));
                // Dots are built only here, so calling wrapForLoop with new data is what refreshes
                // them.
                if (indicatorEnabled) {
                    addIndicators();
                }
            } else {
                clearIndicators();
            }
            return resultList;
        } else {
            return originList;
        }
    }

    public void scrollToFirstPage() {
        if (pageCount > 1) {
            viewPager.setCurrentItem(1);
        }
    }

    public int getScrollTime() {
        return scrollTime;
    }

    public void setScrollTime(int scrollTime) {
        this.scrollTime = scrollTime;
    }

    public int getLayoutResId() {
        return layoutResId;
    }

    public void setLayoutResId(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    public BannerViewPager getBannerViewPager() {
        return viewPager;
    }

    /**
     * Returns a wrapped position in 0..pageCount+1, not an index into the original list.
     */
    public int getBannerPosition() {
        return currentPosition;
    }

    public int getBannerCount() {
        return pageCount;
    }

    private void updateFlipping(boolean start) {
        // The flipping flag keeps at most one flipTask pending: repeated starts don't stack posts,
        // and a stop while idle does nothing.
        if (start != flipping) {
            if (start) {
                postDelayed(flipTask, flipInterval);
            } else {
                removeCallbacks(flipTask);
            }
            flipping = start;
        }
    }

    public void setmIndicatorSelectedResId(int indicatorSelectedResId) {
        this.indicatorSelectedResId = indicatorSelectedResId;
    }

    public void setmIndicatorUnselectedResId(int indicatorUnselectedResId) {
        this.indicatorUnselectedResId = indicatorUnselectedResId;
    }

}
