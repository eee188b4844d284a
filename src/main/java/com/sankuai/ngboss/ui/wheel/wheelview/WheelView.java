/*
 * Vertical picker that draws a detached LinearLayout of item views, shifted so the current item
 * sits in the vertical middle. Item views come from a WheelAdapter and are reused through
 * ViewRecycler. Touch events go to a WheelScroller, whose callbacks feed onScrollDelta, which
 * turns pixel movement into a new currentItem plus a leftover scrollOffset. Each draw recomputes
 * the needed position range in updateItems, then recycles, adds and rebinds views, and re-measures
 * only when that set changed. Cyclic mode wraps positions by the item count; otherwise positions
 * out of range show empty views.
 */
package com.sankuai.ngboss.ui.wheel.wheelview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.ui.wheel.wheelview.adapter.WheelAdapter;
import com.sankuai.ngboss.widgets.WidgetResources;

import java.util.LinkedList;
import java.util.List;

/**
 * 滚轮控件；用于处理控件在界面上的呈现以及事件的处理；
 *  - 滚动由控件内部委托给WheelScroller处理
 *  - 和具体的数据逻辑进行解耦，item视图由WheelAdapter创建
 *  - 渲染层采用LinearLayout对item进行垂直排列
 * @see WheelAdapter 进行子itemview的创建
 */
public class WheelView extends View {
    // 滚动的位置
    private int currentItem = 0, firstItemIndex;

    // 一屏幕中，需要展示的滚轮选项个数
    private int visibleItems = 5;
    /**
     * Pixel height of one row. onMeasure resets it to heightSize / visibleItems, and measureHeight
     * may replace it with the first child's measured height. A value of 0 makes getItemHeight look
     * elsewhere.
     */
    private int itemHeight = 0;

    /**
     * Pixel shift of the drawing away from the centred current item. A positive value moves
     * content down, toward lower indices, as onScrollDelta's currentItem - offsetOfItems shows.
     */
    private int scrollOffset;

    /**
     * Never added as a child view; this view measures, lays out and draws it itself. Child 0 holds
     * position firstItemIndex.
     */
    private LinearLayout itemsLayout;


    private WheelAdapter viewAdapter;
    // 滚动器；用于控件滑动的扩展及处理
    private WheelScroller scroller;
    /**
     * True between onScrollStart and onScrollStop. It blocks tap handling in onTouchEvent and
     * makes the finished notification fire once.
     */
    private boolean isScrolling;


    // 用于渲染背景和前景
    private Drawable foregroundDrawable;
    private int backgroundRes = WidgetResources.DrawableRes.ng_wheel_bg;
    private int foregroundRes = WidgetResources.DrawableRes.ng_wheel_val;

    // 阴影系列处理
    private GradientDrawable topShadow;
    /**
     * Both shadows are built lazily in initDrawables from the shadowColors in effect at that
     * moment.
     */
    private GradientDrawable bottomShadow;
    private boolean drawShadows = true;
    /**
     * Gradient stops for both shadows. The first colour sits at each shadow's outer edge, top for
     * topShadow and bottom for bottomShadow.
     */
    private int[] shadowColors = new int[]{-1, 16777215, 16777215};

    // 循环
    boolean cyclic = false;
    String emptyText = "";

    // 视图回收
    private ViewRecycler recycler;

    // 滚动变化监听
    private List<WheelChangedListener<?>> changedListeners;

    //滚动事件监听
    private List<WheelScrollingListener> scrollingListeners;

    //滚动监听
    private List<WheelScrollListener> scrollListeners;

    /**
     * Each constructor creates the recycler, the three listener lists and the scroller, which
     * adapter and touch handling rely on.
     */
    public WheelView(Context context) {
        super(context);
        this.recycler = new ViewRecycler(this);
        this.changedListeners = new LinkedList<>();
        this.scrollingListeners = new LinkedList<>();
        this.scrollListeners = new LinkedList<>();
        this.initScroller(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.recycler = new ViewRecycler(this);
        this.changedListeners = new LinkedList<>();
        this.scrollingListeners = new LinkedList<>();
        this.scrollListeners = new LinkedList<>();
        this.initScroller(context);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.recycler = new ViewRecycler(this);
        this.changedListeners = new LinkedList<>();
        this.scrollingListeners = new LinkedList<>();
        this.scrollListeners = new LinkedList<>();
        this.initScroller(context);
    }

    private void initScroller(Context context) {
        // scrollListener is a field initializer, so it is already set when the constructor body
        // reaches this call.
        this.scroller = new WheelScroller(this.getContext(), this.scrollListener);
    }

    /**
     * Bridge from WheelScroller callbacks into this view's offset and listener state.
     */
    WheelScroller.ScrollListener scrollListener = new WheelScroller.ScrollListener() {
        public void onScrollStart() {
            WheelView.this.isScrolling = true;
            WheelView.this.notifyScrollingStarted();
        }

        // After the delta is applied, the offset is clamped to plus or minus the view height and
        // the fling is stopped. For example, height 300 and offset 350 give 300 and stop.
        public void onScroll2(int distance) {
            WheelView.this.onScrollDelta(distance);
            int height = WheelView.this.getHeight();
            if (WheelView.this.scrollOffset > height) {
                WheelView.this.scrollOffset = height;
                WheelView.this.scroller.stop();
            } else if (WheelView.this.scrollOffset < -height) {
                WheelView.this.scrollOffset = -height;
                WheelView.this.scroller.stop();
            }

        }

        // Resetting the offset to 0 snaps whatever fraction remains so the current item sits
        // centred.
        public void onScrollStop() {
            if (WheelView.this.isScrolling) {
                WheelView.this.notifyScrollingFinished();
                WheelView.this.isScrolling = false;
            }

            WheelView.this.scrollOffset = 0;
            WheelView.this.invalidate();
        }

        // A leftover offset of more than 1 px starts another scroll of that distance to settle the
        // wheel.
        public void onScrollFinished() {
            if (Math.abs(WheelView.this.scrollOffset) > 1) {
                WheelView.this.scroller.startScroll(WheelView.this.scrollOffset, 0);
            }
        }
    };


    /**
     * onChanged keeps the layout but pools all of its views. onInvalidated also empties the pools
     * and resets the offset. Both lead to a rebuild on the next draw.
     */
    private DataSetObserver dataObserver = new DataSetObserver() {
        public void onChanged() {
            WheelView.this.rebuildItems(false);
        }

        public void onInvalidated() {
            WheelView.this.rebuildItems(true);
        }
    };

    public void setInterpolator(Interpolator interpolator) {
        this.scroller.setInterpolator(interpolator);
    }

    public int getVisibleItems() {
        return this.visibleItems;
    }

    public void setVisibleItems(int count) {
        this.visibleItems = count;
    }

    public WheelAdapter getViewAdapter() {
        return this.viewAdapter;
    }

    /**
     * The observer moves to the new adapter, and the full rebuild drops views made by the old one.
     */
    public void setViewAdapter(WheelAdapter viewAdapter) {
        if (this.viewAdapter != null) {
            this.viewAdapter.unregisterDataSetObserver(this.dataObserver);
        }

        this.viewAdapter = viewAdapter;
        if (this.viewAdapter != null) {
            this.viewAdapter.registerDataSetObserver(this.dataObserver);
        }

        this.rebuildItems(true);
    }

    public void addChangedListener(WheelChangedListener<?> listener) {
        this.changedListeners.add(listener);
    }

    /**
     * Passing null removes every changed listener.
     */
    public void removeChangedListener(WheelChangedListener listener) {
        if (listener == null) {
            this.changedListeners.clear();
        } else {
            this.changedListeners.remove(listener);
        }

    }

    /**
     * The adapter is told the new index before listeners run. Listeners receive items rather than
     * indices, so viewAdapter must be non-null.
     */
    protected void notifyChangedListeners(int oldValue, int newValue) {
        this.viewAdapter.setCurrentIndex(newValue);
        for (WheelChangedListener changedListener : this.changedListeners) {
            changedListener.onChanged(this, this.viewAdapter.getItem(oldValue), this.viewAdapter.getItem(newValue));
        }

    }

    protected void notifyScrollingStarted() {
        for (WheelScrollingListener listener : this.scrollingListeners) {
            listener.onScrollingStarted(this);
        }

    }

    protected void notifyScrollingFinished() {
        for (WheelScrollingListener listener : this.scrollingListeners) {
            listener.onScrollingFinished(this);
        }

    }

    protected void notifyScrollListeners(int value) {
        for (WheelScrollListener listener : this.scrollListeners) {
            listener.onScroll(this, value);
        }

    }


    public int getCurrentItem() {
        return this.currentItem;
    }

    /**
     * Does nothing without an adapter or with zero items. Out-of-range indices wrap when cyclic
     * and clamp otherwise. With 5 items, 7 becomes 2 when cyclic and 4 when not, and -1 becomes 0
     * when not cyclic.
     */
    public void setCurrentItem(int index, boolean animated) {
        if (this.viewAdapter != null && this.viewAdapter.getItemCount() != 0) {
            int itemCount = this.viewAdapter.getItemCount();
            if (index < 0 || index >= itemCount) {
                if (this.cyclic) {
                    while (index < 0) {
                        index += itemCount;
                    }

                    index %= itemCount;
                } else {
                    index = index < 0 ? 0 : itemCount - 1;
                }
            }
            //当前偏移的位置不等于当前的item时，处理快速跳转或是动画根据item进行移动的操作
            if (index != this.currentItem) {
                int distance;
                if (animated) {
                    distance = index - this.currentItem;
                    if (this.cyclic) {
                        // Picks the shorter way round a cyclic wheel. With 10 items, current 1 and
                        // target 9, the direct distance is 8 and wrapping is 10+1-9=2, so the
                        // wheel scrolls -2.
                        int itemsToScroll = itemCount + Math.min(index, this.currentItem) - Math.max(index, this.currentItem);
                        if (itemsToScroll < Math.abs(distance)) {
                            if (distance > 0) {
                                itemsToScroll = -itemsToScroll;
                            }
                            distance = itemsToScroll;
                        }
                    }

                    this.startScroll(distance, 0);
                } else {
                    this.scrollOffset = 0;
                    // Here distance holds the old index, which the listeners need.
                    distance = this.currentItem;
                    this.currentItem = index;
                    this.notifyChangedListeners(distance, this.currentItem);
                    this.invalidate();
                }
            }
        }
    }

    public void setCurrentItem(int index) {
        this.setCurrentItem(index, false);
    }


    public boolean isCyclic() {
        return this.cyclic;
    }

    /**
     * Pools current views so empty placeholders can be swapped for wrapped items, or the reverse,
     * on the next draw.
     */
    public void setCyclic(boolean isCyclic) {
        this.cyclic = isCyclic;
        this.rebuildItems(false);
    }

    public void setDrawShadows(boolean draw) {
        this.drawShadows = draw;
    }

    public void setShadowColor(int start, int middle, int end) {
        this.shadowColors = new int[]{start, middle, end};
    }

    public void setWheelBackground(int resource) {
        this.backgroundRes = resource;
        this.setBackgroundResource(this.backgroundRes);
    }

    public void setWheelForeground(int resource) {
        this.foregroundRes = resource;
        this.foregroundDrawable = this.getContext().getResources().getDrawable(this.foregroundRes);
    }


    /**
     * With true, the pools and layout are emptied and the offset is reset. With false, every child
     * is pooled through an empty range. Either way invalidate leads onDraw to rebuild.
     */
    public void rebuildItems(boolean dataChanged) {
        if (dataChanged) {
            this.recycler.clearAll();
            if (this.itemsLayout != null) {
                this.itemsLayout.removeAllViews();
            }

            this.scrollOffset = 0;
        } else if (this.itemsLayout != null) {
            this.recycler.recycleItems(this.itemsLayout, this.firstItemIndex, new ItemsRange());
        }

        this.invalidate();
    }


    /**
     * Creates only the drawables that are missing, but reapplies the background on every call.
     */
    private void initDrawables() {
        if (this.foregroundDrawable == null) {
            this.foregroundDrawable = this.getContext().getResources().getDrawable(this.foregroundRes);
        }

        if (this.topShadow == null) {
            this.topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, this.shadowColors);
        }

        if (this.bottomShadow == null) {
            this.bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, this.shadowColors);
        }

        this.setBackgroundResource(this.backgroundRes);
    }


    /**
     * The desired height is itemHeight * visibleItems, for example 40*5=200, and never less than
     * the suggested minimum.
     */
    private int measureHeight(LinearLayout layout) {
        if (layout != null && layout.getChildAt(0) != null) {
            this.itemHeight = layout.getChildAt(0).getMeasuredHeight();
        }
        // 期望高度为单项高度乘以可见项数
        int desired = this.itemHeight * this.visibleItems - this.itemHeight * 0 / 50;
        return Math.max(desired, this.getSuggestedMinimumHeight());
    }


    /**
     * Falls back from the cached value to the first child's laid-out height, then to height /
     * visibleItems.
     */
    private int getItemHeight() {
        if (this.itemHeight != 0) {
            return this.itemHeight;
        } else if (this.itemsLayout != null && this.itemsLayout.getChildAt(0) != null) {
            this.itemHeight = this.itemsLayout.getChildAt(0).getHeight();
            return this.itemHeight;
        } else {
            return this.getHeight() / this.visibleItems;
        }
    }


    /**
     * Reserves 20 px: items are measured and laid out 20 px narrower and drawn shifted by 10,
     * leaving 10 px on each side. Outside EXACTLY mode the width is the content width + 20, for
     * example 180 gives 200, and is capped at the given size under AT_MOST.
     */
    private int measureWidth(int heightSize, int mode) {
        int width = heightSize;
        this.initDrawables();
        this.itemsLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.itemsLayout.measure(MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        if (mode != MeasureSpec.EXACTLY) {
            width = this.itemsLayout.getMeasuredWidth();
            width += 20;
            width = Math.max(width, this.getSuggestedMinimumWidth());
            if (mode == MeasureSpec.AT_MOST && heightSize < width) {
                width = heightSize;
            }
        }

        this.itemsLayout.measure(MeasureSpec.makeMeasureSpec(width - 20, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return width;
    }

    /**
     * The row height is derived from the offered height first, for example 250/5=50, so buildItems
     * sizes new rows with it. Items must exist before measureWidth can measure them.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        //本身定义的size
        this.itemHeight = heightSize / this.visibleItems;

        this.buildItems();
        int width = this.measureWidth(widthSize, widthMode);
        int height;
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            height = this.measureHeight(itemsLayout);
            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(height, heightSize);
            }
        }
        setMeasuredDimension(width, height);
    }


    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        this.layoutItems(r - l, b - t);
    }


    private void layoutItems(int width, int height) {
        itemsLayout.layout(0, 0, width - 20, height);
    }

    /**
     * The layout is refreshed first so the children match currentItem and scrollOffset. The
     * foreground covers the middle row, for example 100..150 for height 250 and row height 50.
     */
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.viewAdapter != null && this.viewAdapter.getItemCount() > 0) {
            this.refreshLayout();
            this.drawItems(canvas);
            int half = this.getItemHeight() / 2;
            this.foregroundDrawable.setBounds(0, this.getHeight() / 2 - half, this.getWidth(), this.getHeight() / 2 + half);
            this.foregroundDrawable.draw(canvas);
        }

        if (this.drawShadows) {
            this.drawShadows(canvas);
        }

    }

    /**
     * Both gradients span the whole view. Their colour order makes each one strongest at its own
     * edge.
     */
    private void drawShadows(Canvas canvas) {

        this.getItemHeight();
        this.topShadow.setBounds(0, 0, this.getWidth(), this.getHeight());
        this.topShadow.draw(canvas);
        this.bottomShadow.setBounds(0, 0, this.getWidth(), this.getHeight());
        this.bottomShadow.draw(canvas);
    }

    /**
     * Example: currentItem 7, firstItemIndex 5, row height 50, height 250 gives top = 2*50 +
     * (50-250)/2 = 0. Row 5 is drawn at the top and row 7 at 100..150, the centre band.
     */
    private void drawItems(Canvas canvas) {
        canvas.save();
        // 将当前item平移到控件垂直居中的位置，再叠加滚动偏移
        int top = (this.currentItem - this.firstItemIndex) * this.getItemHeight() + (this.getItemHeight() - this.getHeight()) / 2;
        // 10 px is half of the 20 px reserved in measureWidth.
        canvas.translate(10.0F, (float) (-top) + (float) this.scrollOffset);
        this.itemsLayout.draw(canvas);
        canvas.restore();
    }


    /**
     * When the view is disabled or has no adapter, the touch is consumed with no effect. Action 1
     * is ACTION_UP: a tap outside a scroll is rounded to the nearest row from centre and reported
     * to scroll listeners only. For example, with height 250, row height 50 and y 210, the
     * distance 85+25=110 gives 2 rows. Action 2 is ACTION_MOVE, which stops the parent from taking
     * the gesture.
     */
    public boolean onTouchEvent(MotionEvent event) {
        if (!this.isEnabled() || this.getViewAdapter() == null) {
            return true;
        } else {
            switch (event.getAction()) {
                case 1:
                    if (!this.isScrolling) {
                        int distance = (int) event.getY() - this.getHeight() / 2;
                        if (distance > 0) {
                            distance += this.getItemHeight() / 2;
                        } else {
                            distance -= this.getItemHeight() / 2;
                        }

                        int items = distance / this.getItemHeight();
                        if (items != 0 && this.isItemValid(this.currentItem + items)) {
                            this.notifyScrollListeners(this.currentItem + items);
                        }
                    }
                    break;
                case 2:
                    if (this.getParent() != null) {
                        this.getParent().requestDisallowInterceptTouchEvent(true);
                    }
            }

            return this.scroller.onTouchEvent(event);
        }
    }


    /**
     * Example: row height 50, currentItem 5, offset 0 plus a delta of 80. Whole rows = 1, so the
     * candidate is 4. The remainder 30 is more than 25, so the candidate becomes 3 and the rows
     * become 2. The leftover is 80-100=-20. In a non-cyclic wheel the candidate is clamped to the
     * ends and the surplus stays in the offset. For example, currentItem 1 and offset 150 give
     * item 0 with 100 px left over.
     */
    private void onScrollDelta(int delta) {
        this.scrollOffset += delta;
        int itemHeight = this.getItemHeight();
        // 偏移量对应的完整item数量
        int offsetOfItems = this.scrollOffset / itemHeight;
        int oldCurrentItem = this.currentItem - offsetOfItems;
        int widgetItemCount = this.viewAdapter.getItemCount();
        // 余数偏移超过半个item高度时，再多移动一个item
        int remainder = this.scrollOffset % itemHeight;
        int itemOverflow = Math.abs(remainder) <= itemHeight / 2 ? 0 : (remainder > 0 ? 1 : -1);

        int localMidIndex;
        if (this.cyclic && widgetItemCount > 0) {
            if (itemOverflow > 0) {
                oldCurrentItem--;
                offsetOfItems++;
            } else if (itemOverflow < 0) {
                oldCurrentItem++;
                offsetOfItems--;
            }

            while (oldCurrentItem < 0) {
                oldCurrentItem += widgetItemCount;
            }

            oldCurrentItem %= widgetItemCount;
        } else if (oldCurrentItem < 0) {
            offsetOfItems = this.currentItem;
            oldCurrentItem = 0;
        } else if (oldCurrentItem >= widgetItemCount) {
            offsetOfItems = this.currentItem - widgetItemCount + 1;
            oldCurrentItem = widgetItemCount - 1;
        } else if (oldCurrentItem > 0 && itemOverflow > 0) {
            //如果居中对象前面还有item，且超出一定的范围，就向前偏移一个item
            offsetOfItems++;
            oldCurrentItem--;
        } else if (oldCurrentItem < widgetItemCount - 1 && itemOverflow < 0) {
            //如果居中对象后面还有item，且超出一定的范围，就向后偏移一个item
            offsetOfItems--;
            oldCurrentItem++;
        }
        // Read before setCurrentItem, because its non-animated path resets scrollOffset to 0.
        localMidIndex = this.scrollOffset;
        //居中的item发生变化时切换当前item，否则只重绘
        if (oldCurrentItem != this.currentItem) {
            this.setCurrentItem(oldCurrentItem, false);
        } else {
            this.invalidate();
        }

        localMidIndex -= offsetOfItems * itemHeight;
        //偏移量超过控件高度时，按控件高度取余
        if (localMidIndex > this.getHeight()) {
            // Values between height and twice the height pass through unchanged, and larger ones
            // fold into that band. For example, height 300 turns 650 into 50+300=350.
            localMidIndex = localMidIndex % this.getHeight() + this.getHeight();
        }

        this.scrollOffset = localMidIndex;
    }


    /**
     * Converts rows to pixels minus the current offset. For example, 2 rows at 50 with offset 10
     * scroll 90 px.
     */
    public void startScroll(int items, int time) {
        int distance = items * this.getItemHeight() - this.scrollOffset;
        this.scroller.startScroll(distance, time);
    }


    /**
     * Returns null while the row height is unknown. Each loop step widens the window by 2 and
     * moves its start back 1. For example, height 250, row height 50, 5 visible and current 7 give
     * 5..9. A non-zero offset adds one row, and a positive offset also moves the start back one,
     * so offset 30 gives 4..9. Whole rows of offset shift the start further and widen the count.
     */
    private ItemsRange getItemsRange() {
        if (this.getItemHeight() == 0) {
            return null;
        } else {
            //从当前item向前扩展，直到覆盖控件高度
            int currentItems = currentItem, count;
            for (count = 1; this.getItemHeight() * count < this.getHeight() && count <= this.visibleItems; count += 2) {
                --currentItems;
            }

            //存在滚动偏移时多取一个item，并按偏移的item数调整起始位置
            int offset = scrollOffset;
            if (offset != 0) {
                if (offset > 0) {
                    --currentItems;
                }
                ++count;
                int itemOffset = offset / this.getItemHeight();
                currentItems -= itemOffset;
                count += Math.abs(itemOffset);
            }

            return new ItemsRange(currentItems, count);
        }
    }


    /**
     * Returns true when the first index or the child count changed, which tells refreshLayout to
     * re-measure.
     */
    private boolean updateItems() {
        ItemsRange range = this.getItemsRange();

        if (range == null) {
            Log.d("WheelView", "range == null");
            return false;
        } else {
            boolean updated;
            int first;
            if (this.itemsLayout != null) {
                first = this.recycler.recycleItems(this.itemsLayout, this.firstItemIndex, range);
                updated = this.firstItemIndex != first; //index变化了，需要进行重新排列
                firstItemIndex = first;
            } else {
                this.createItemsLayout();
                updated = true;
            }

            if (!updated) {
                updated = this.firstItemIndex != range.getFirst() || this.itemsLayout.getChildCount() != range.getCount();
            }

            // Only when the remaining children start inside (first, last] are earlier rows
            // prepended to reach the range start. Otherwise the start is reset to the range's
            // first position.
            if (this.firstItemIndex <= range.getFirst() || this.firstItemIndex > range.getLast()) {
                this.firstItemIndex = range.getFirst();
            } else {
                while (this.firstItemIndex > range.getFirst() && this.addItemView(this.firstItemIndex - 1, true)) {
                    --this.firstItemIndex;
                }
            }

            first = this.firstItemIndex;
            //从第一个item开始add到range.getCount()个item；
            for (int i = this.itemsLayout.getChildCount(); i < range.getCount(); ++i) {
                //添加失败且布局中还没有item时，起始位置后移
                if (!this.addItemView(this.firstItemIndex + i, false) && this.itemsLayout.getChildCount() == 0) {
                    ++first;
                }
            }

            this.firstItemIndex = first;
            int first1 = this.firstItemIndex;

            //更新每个item的数据
            for (int i = 0; i < this.itemsLayout.getChildCount(); ++i) {
                View itemView = this.itemsLayout.getChildAt(i);
                // Every child at a valid index is rebound to its wrapped index after recycling,
                // since recycled views may hold stale data.
                int index = first1 + i;
                if (this.isItemValid(index)) {
                    int itemCount = this.viewAdapter.getItemCount();
                    // Wraps any index into 0..n-1. For example, -1 with n=5 gives (-1+5)%5=4.
                    this.viewAdapter.getView((index % itemCount + itemCount) % itemCount, itemView, this.itemsLayout);
                }
            }
            return updated;
        }
    }


    /**
     * New or removed children need measuring and placing before they can be drawn.
     */
    private void refreshLayout() {
        if (this.updateItems()) {
            this.measureWidth(this.getWidth(), MeasureSpec.EXACTLY);
            this.layoutItems(this.getWidth(), this.getHeight());
        }
    }


    private void createItemsLayout() {
        if (this.itemsLayout == null) {
            this.itemsLayout = new LinearLayout(this.getContext());
            this.itemsLayout.setOrientation(LinearLayout.VERTICAL);
        }
    }

    /**
     * Pools every child, then adds positions from currentItem+half down to currentItem-half, each
     * at the top, so they end up in ascending order. firstItemIndex ends as the lowest position
     * that was added.
     */
    private void buildItems() {
        if (this.itemsLayout != null) {
            this.recycler.recycleItems(this.itemsLayout, this.firstItemIndex, new ItemsRange());
        } else {
            this.createItemsLayout();
        }
        int visibleItemCount = this.visibleItems / 2;

        for (int index = this.currentItem + visibleItemCount; index >= this.currentItem - visibleItemCount; --index) {
            if (this.addItemView(index, true)) {
                this.firstItemIndex = index;
            }
        }

    }

    /**
     * 将指定位置的item视图添加到当前的layout；index越界时添加的是空视图
     * @param itemIndex 具体展示item的位置
     * @param upper 为true时插入到layout顶部，否则追加到末尾
     * @return 是否添加成功
     */
    private boolean addItemView(int itemIndex, boolean upper) {
        // Returns false only when getItemView yields null, meaning no adapter or no items.
        View view = this.getItemView(itemIndex);
        if (view != null) {
            if (view instanceof TextView) {
                ((TextView) view).setHorizontallyScrolling(false);
            }

            if (upper) {
                this.itemsLayout.addView(view, 0, this.createItemParams());
            } else {
                this.itemsLayout.addView(view, this.createItemParams());
            }

            return true;
        } else {
            return false;
        }
    }


    /**
     * The row height is read at insertion time, so rows built before the height is known take the
     * fallback from getItemHeight.
     */
    private LinearLayout.LayoutParams createItemParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.getItemHeight());
        params.gravity = Gravity.CENTER;
        return params;
    }


    /**
     * A cyclic wheel with items accepts any index, which is later wrapped.
     */
    private boolean isItemValid(int itemIndex) {
        return this.viewAdapter != null && this.viewAdapter.getItemCount() > 0 && (this.cyclic  ||
                (itemIndex >= 0 && itemIndex < this.viewAdapter.getItemCount()));
    }


    /**
     * Invalid positions get an empty view from the adapter, reusing a pooled empty view when one
     * exists. Valid positions are wrapped, for example -7 with 5 items becomes 3, and bound into a
     * pooled item view.
     */
    public View getItemView(int index) {
        if (this.viewAdapter != null && this.viewAdapter.getItemCount() != 0) {
            int count = this.viewAdapter.getItemCount();
            //位置无效时，创建一个空view
            if (!this.isItemValid(index)) {
                return this.viewAdapter.createEmptyView(this.recycler.getEmptyView(), this.itemsLayout);
            } else {
                //负数的情况
                while (index < 0) {
                    index += count;
                }
                //正数情况；取余就好了；
                index %= count;
                return this.viewAdapter.getView(index, this.recycler.getItemView(), this.itemsLayout);
            }
        } else {
            return null;
        }
    }

}
