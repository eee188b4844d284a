/*
 * Lays out RMSSelectButton children as wrapping rows, where child i shows item i of a
 * SelectButtonAdapter's data list, and applies single-select or multi-select rules to clicks.
 * setAdapter, setDataList and attachViewToParent all go through refresh. refresh lets the adapter
 * create, rebind or trim children, then puts the group's own interceptor and click listener on
 * every button. Each click first passes selectInterceptor, which can block it, and selections pass
 * through selectClickListener, which may deselect the other buttons before calling the business
 * listener. onMeasure and onLayout share one row-wrapping rule, so a change to one must be matched
 * in the other.
 */
package com.sankuai.ng.ui.selectbtn;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import unnamed.SelectButtonClickListener;
import unnamed.SelectButtonData;
import unnamed.SelectButtonInterceptor;
import unnamed.StyleableIds;

public class RMSSelectButtonGroup extends ViewGroup {

    /**
     * Source of the data list; child i is paired with item i, and isItemSelected reads selection
     * from this data rather than from the buttons.
     */
    private SelectButtonAdapter adapter;
    /**
     * Columns per row. The default -1, or any value of 0 or less, keeps each child's natural
     * width; a positive value gives every unselected child an equal width in onMeasure.
     */
    private int spanCount = -1;
    private SelectButtonClickListener itemClickListener;
    private SelectButtonInterceptor itemInterceptor;
    private int horizontalItemGap;
    private int verticalItemGap;
    /**
     * Stays null when the view is built without attributes; both mode checks compare with ==, so
     * null then acts as neither single mode.
     */
    private GroupType selectButtonGroupType;
    /**
     * Installed on every button by refresh; returning true blocks the click.
     */
    private final SelectButtonInterceptor selectInterceptor = new SelectButtonInterceptor() {
        @Override
        public boolean intercept(RMSSelectButton v, SelectButtonData data, View rawEventView) {
            boolean selectCountInterceptor = false;
            //如果是单选不可取消，则获取当前值，如果大于0，则不能操作
            if (selectButtonGroupType == GroupType.SINGLE_NO_SWITCH) {
                int selectCount = getSelectCount();
                if (selectCount >= 1) {
                    selectCountInterceptor = true;
                }
            }
            boolean itemInterceptResult = false;
            //最后交由业务侧进行拦截
            if (getItemInterceptor() != null) {
                itemInterceptResult = getItemInterceptor().intercept(v, data, rawEventView);
            }
            // Both results are computed before they are combined, so the business interceptor is
            // still called when the count rule already blocks.
            return selectCountInterceptor || itemInterceptResult;
        }
    };

    /**
     * Installed on every button by refresh; it reads the business listener at event time, so
     * setItemClickListener needs no refresh.
     */
    private final SelectButtonClickListener selectClickListener = new SelectButtonClickListener() {
        @Override
        public void onItemClick(RMSSelectButton v, SelectButtonData data, View rawEventView) {
            if (getItemClickListener() != null) {
                getItemClickListener().onItemClick(v, data, rawEventView);
            }
        }

        @Override
        public void onItemSelected(RMSSelectButton v, SelectButtonData data) {
            // In SINGLE_SWITCH mode every other button is deselected before the business listener
            // runs, so the listener sees v as the only selected button. Only the buttons' selected
            // state changes here, not the SelectButtonData flags that drive full-width layout.
            if (selectButtonGroupType == GroupType.SINGLE_SWITCH) {
                setUnSelected(v);
            }
            if (getItemClickListener() != null) {
                getItemClickListener().onItemSelected(v, data);
            }
        }
    };

    public RMSSelectButtonGroup(Context context) {
        this(context, null);
    }

    public RMSSelectButtonGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RMSSelectButtonGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = null;
        if (attrs != null) {
            typedArray = context.obtainStyledAttributes(attrs, StyleableIds.RMSSelectButtonGroup, defStyle, 0);
        }
        if (typedArray != null) {
            spanCount = typedArray.getInt(StyleableIds.RMSSelectButtonGroup_rmsSpanCount, -1);
            horizontalItemGap = typedArray.getDimensionPixelSize(StyleableIds.RMSSelectButtonGroup_rmsHorizontalItemGap, 0);
            verticalItemGap = typedArray.getDimensionPixelSize(StyleableIds.RMSSelectButtonGroup_rmsVerticalItemGap, 0);
            // When fromValue yields null for the stored value, MULTIPART is used.
            selectButtonGroupType = GroupType.fromValue(typedArray.getInt(StyleableIds.RMSSelectButtonGroup_rmsGroupType, -1));
            if (selectButtonGroupType == null) {
                selectButtonGroupType = GroupType.MULTIPART;
            }
            typedArray.recycle();
        }
        // Covers any children already present; with none it returns at once, and refresh attaches
        // the interceptor later.
        attachInterceptors();
    }

    /**
     * Returns false without an adapter or when itemIndex is past the end of the list, so children
     * beyond the data keep their normal width.
     */
    private boolean isItemSelected(int itemIndex) {
        if (adapter != null) {
            List<SelectButtonData> dataList = adapter.getDataList();
            if (dataList != null && dataList.size() > itemIndex) {
                return dataList.get(itemIndex).isSelected();
            }
        }
        return false;
    }

    /**
     * Children that are not RMSSelectButton are skipped here and in the other child loops.
     */
    private void attachClickListeners() {
        int childCount = getChildCount();
        if (childCount <= 0) {
            return;
        }
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            RMSSelectButton button = view instanceof RMSSelectButton ? (RMSSelectButton) view : null;
            if (button != null) {
                button.setClickListener(selectClickListener);
            }
        }
    }

    private void attachInterceptors() {
        int childCount = getChildCount();
        if (childCount <= 0) {
            return;
        }
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            RMSSelectButton button = view instanceof RMSSelectButton ? (RMSSelectButton) view : null;
            if (button != null) {
                button.setInterceptor(selectInterceptor);
            }
        }
    }

    /**
     * Deselects every RMSSelectButton child except selectedView, compared by identity.
     */
    private void setUnSelected(View selectedView) {
        int childCount = getChildCount();
        if (childCount <= 0) {
            return;
        }
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            RMSSelectButton button = view instanceof RMSSelectButton ? (RMSSelectButton) view : null;
            if (button != null && button != selectedView) {
                button.setSelected(false);
            }
        }
    }

    @Override
    protected void attachViewToParent(View child, int index, LayoutParams params) {
        super.attachViewToParent(child, index, params);
        refresh();
    }

    public void refresh() {
        if (adapter == null) {
            return;
        }
        // The sync must come first. The adapter sets the business interceptor and listener on the
        // buttons directly, and the next two calls replace them with the group's wrappers; in the
        // reverse order the group-type rules would be bypassed.
        adapter.syncWithGroup(this);
        attachInterceptors();
        attachClickListeners();
    }

    /**
     * Counts buttons whose view state is selected, not data items flagged as selected; the
     * SINGLE_NO_SWITCH block relies on this count.
     */
    public int getSelectCount() {
        int childCount = getChildCount();
        if (childCount <= 0) {
            return 0;
        }
        int selectCount = 0;
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            RMSSelectButton button = view instanceof RMSSelectButton ? (RMSSelectButton) view : null;
            if (button != null && button.isSelected()) {
                selectCount++;
            }
        }
        return selectCount;
    }

    /**
     * computeRight is the running right edge plus one trailing gap, and a child that would end
     * past the width starts a new row at x 0. Example: with width 300, horizontal gap 10, vertical
     * gap 8 and three 100x40 children, they land at (0,8,100,48), (110,8,210,48) and
     * (0,56,100,96). A selected child is as wide as the group, so it always opens a row and also
     * pushes the next child to a new row.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int childCount = getChildCount();
        int measuredWidth = getMeasuredWidth();
        int itemWidth = 0;
        int computeRight = 0;
        int rowBottom = 0;
        int rowHeight = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // GONE children take no space, but i still counts them, so data item i stays paired
            // with child i.
            if (child.getVisibility() == GONE) {
                continue;
            }
            int height = child.getMeasuredHeight();
            if (isItemSelected(i)) {
                //如果是选中的，则直接最大化
                itemWidth = measuredWidth;
            } else {
                itemWidth = child.getMeasuredWidth();
            }
            int diffWidth = itemWidth + horizontalItemGap;
            computeRight += diffWidth;
            int offsetRight = computeRight - horizontalItemGap;

            // The first child always opens a row. rowBottom is the current row's bottom, and each
            // new row adds its own height plus verticalItemGap, so there is a gap above the first
            // row as well.
            if (offsetRight > measuredWidth || i == 0) {
                computeRight = diffWidth;
                offsetRight = diffWidth - horizontalItemGap;
                rowBottom += height + verticalItemGap;
                rowHeight = height;
            }
            // A taller child pushes the row bottom down by the difference while rowBottom -
            // rowHeight stays fixed. Every child in a row therefore shares one top, and earlier,
            // shorter children are not moved.
            if (height > rowHeight) {
                rowBottom += height - rowHeight;
                rowHeight = height;
            }
            child.layout(computeRight - diffWidth, rowBottom - rowHeight, offsetRight, rowBottom);
        }
    }

    /**
     * The measured width is the spec's size, whatever its mode. The height is the sum of all row
     * heights plus one verticalItemGap above each row, which mirrors onLayout. Each child is first
     * measured with the parent's specs to get its height. Selected children are then remeasured to
     * the full width, and when spanCount > 0 the others are remeasured to an equal column width.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthCount = 0;
        int heightCount = 0;
        int measuredHeight = 0;
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        final int childCount = getChildCount();
        int maxHeight = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                int height = child.getMeasuredHeight();
                int measuredWidth = 0;
                if (isItemSelected(i)) {
                    //如果是选中的，则直接最大化
                    measuredWidth = maxWidth;
                    child.measure(MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
                } else if (spanCount > 0) {
                    // Example: width 300, spanCount 3 and gap 10 give (300 - 20) / 3 = 93, with
                    // the remainder dropped; the row then sums to 93 + 10 + 93 + 10 + 93 = 299,
                    // which fits.
                    measuredWidth = (maxWidth - (spanCount - 1) * horizontalItemGap) / spanCount;
                    child.measure(MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
                } else {
                    measuredWidth = child.getMeasuredWidth();
                }
                measuredWidth = measuredWidth + horizontalItemGap;
                // The test leaves out the new item's trailing gap, so a row may end exactly at
                // maxWidth. i != 0 forces child 0 to open a row and add the gap above it. If child
                // 0 is GONE, the first visible child joins the empty row instead, and its height
                // is added by the check below without a gap, just as in onLayout.
                if ((widthCount + measuredWidth - horizontalItemGap <= maxWidth) && i != 0) {
                    widthCount = widthCount + measuredWidth;
                } else {
                    widthCount = measuredWidth;
                    measuredHeight += height + verticalItemGap;
                    maxHeight = height;
                }
                // maxHeight holds the current row's height, so only the extra height of a taller
                // child is added.
                if (height > maxHeight) {
                    measuredHeight += height - maxHeight;
                    maxHeight = height;
                }
            }
        }
        setMeasuredDimension(maxWidth, measuredHeight);
    }

    /**
     * Replacing the adapter resyncs the children at once; with null, refresh does nothing and the
     * existing children stay.
     */
    public void setAdapter(SelectButtonAdapter adapter) {
        this.adapter = adapter;
        refresh();
    }

    /**
     * Creates a default adapter on first use, then stores the list and resyncs.
     */
    public void setDataList(List<SelectButtonData> dataList) {
        if (adapter == null) {
            adapter = new SelectButtonAdapter();
        }
        adapter.setDataList(dataList);
        refresh();
    }

    public int getHorizontalItemGap() {
        return horizontalItemGap;
    }

    public SelectButtonClickListener getItemClickListener() {
        return itemClickListener;
    }

    public SelectButtonInterceptor getItemInterceptor() {
        return itemInterceptor;
    }

    public GroupType getSelectButtonGroupType() {
        return selectButtonGroupType;
    }

    public int getSpanCount() {
        return spanCount;
    }

    public int getVerticalItemGap() {
        return verticalItemGap;
    }

    /**
     * The gap and span setters only store the value; nothing here requests a new layout, so the
     * change shows on the next measure and layout pass.
     */
    public void setHorizontalItemGap(int horizontalItemGap) {
        this.horizontalItemGap = horizontalItemGap;
    }

    public void setItemClickListener(SelectButtonClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemInterceptor(SelectButtonInterceptor itemInterceptor) {
        this.itemInterceptor = itemInterceptor;
    }

    /**
     * The mode is read at each click by the interceptor and the listener, so a change applies to
     * the next click without a refresh.
     */
    public void setSelectButtonGroupType(GroupType selectButtonGroupType) {
        this.selectButtonGroupType = selectButtonGroupType;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    public void setVerticalItemGap(int verticalItemGap) {
        this.verticalItemGap = verticalItemGap;
    }
}
