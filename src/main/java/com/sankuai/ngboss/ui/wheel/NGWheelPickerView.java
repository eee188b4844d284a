/*
 * Shows a horizontal row of cascading wheel columns, one per level of a WheelSource, where each
 * column's items depend on the values picked in the columns to its left. setDataSourceWithFocus
 * builds or reuses one container per level. It links each column to the column on its right
 * through the field named parentColumn, then fills the first column with dataSource.getAll(). When
 * a column is filled or its wheel changes, it fetches the next column's items for the current path
 * and refills that column. The cascade stops at the last column, which reports
 * getCurrentSelected() to the listener. Layout ids and the visible count must be set before the
 * data source, and setCurrentSelected works only after it.
 */
package com.sankuai.ngboss.ui.wheel;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;
import com.sankuai.ngboss.ui.wheel.wheelview.WheelChangedListener;
import com.sankuai.ngboss.ui.wheel.wheelview.WheelView;
import com.sankuai.ngboss.ui.wheel.wheelview.adapter.TextWheelAdapter;
import com.sankuai.ngboss.ui.wheel.wheelview.source.WheelItem;
import com.sankuai.ngboss.ui.wheel.wheelview.source.WheelSource;

import java.util.ArrayList;
import java.util.LinkedList;

import unnamed.Dimens;
import unnamed.Ids;
import unnamed.Layouts;

/**
 * 可级联的多级列表选择器
 *
 * @param <V> 数据实体类型
 */
public class NGWheelPickerView<V extends WheelItem> extends LinearLayout {

    /**
     * Read only when a column is created, so calling setVisibleCount after setDataSourceWithFocus
     * does not change wheels that already exist.
     */
    private int visibleCount = 5;

    // 数据写出监听器
    private OnSelectedChangeListener<V> listener;

    // 级联数据池
    private WheelSource<V> dataSource;

    // 自定义布局id
    private int customLayoutId;

    //自定义item布局id
    private int customItemLayoutId;

    // 是否采用自定义默认焦点
    private boolean useFocusIndex;

    // 级联选择列状态管理
    private LinkedList<NGWheelPickerView<V>.ColumnViews> columns;

    public NGWheelPickerView(Context context) {
        this(context, null);
    }

    public NGWheelPickerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NGWheelPickerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setOrientation(HORIZONTAL);
    }

    // 自定义布局id应在设置数据源前设置
    public void setCustomItemLayoutId(int customItemLayoutId) {
        this.customItemLayoutId = customItemLayoutId;
    }

    public void setCustomLayoutId(int customLayoutId) {
        this.customLayoutId = customLayoutId;
    }

    public void setOnSelectedChangeListener(OnSelectedChangeListener<V> listener) {
        this.listener = listener;
    }

    // 清除管理的列视图
    private void resetColumns() {
        if (columns != null) {
            // Runs over the previous build's columns before the list is replaced by a new one.
            for (ColumnViews view : columns) {
                view.column.detach();
            }
        }
    }

    public void setVisibleCount(int count) {
        // Zero or negative counts are ignored and the previous value stays.
        if (count > 0) {
            visibleCount = count;
        }
    }

    // 通知监听器状态改变
    private void notifyListener() {
        if (listener != null) {
            listener.onSelectedChanged(getCurrentSelected());
        }
    }

    /**
     * 获取当前选择的索引对应索引
     */
    @Nullable
    public int[] getCurrentIndex() {
        // Returns an empty array, not null, when no data has been set.
        if (CollectionUtils.isEmpty(columns)) {
            return new int[0];
        }
        int[] indexes = new int[columns.size()];
        for (int i = 0; i < columns.size(); i++) {
            indexes[i] = columns.get(i).wheelView.getCurrentItem();
        }
        return indexes;
    }

    /**
     * 获取当前选择的数据源， 此处容错为空数据
     */
    @NonNull
    public ArrayList<V> getCurrentSelected() {
        ArrayList<V> selected = new ArrayList<>();
        if (!CollectionUtils.isEmpty(columns)) {
            for (int i = 0; i < columns.size(); i++) {
                // An entry is null for a column without an adapter, that is, one whose list was
                // empty or hidden.
                selected.add(columns.get(i).column.getSelectedItem());
            }
        }
        return selected;
    }

    /**
     * 设置当前选择项
     *
     * @param selectedIndex 每项对应索引， 需保证数组长度与数据源列数一致
     */
    public void setCurrentSelected(int... selectedIndex) {
        if (columns == null) {
            throw new IllegalStateException("请先填充数据");
        }
        if (selectedIndex == null || selectedIndex.length != columns.size()) {
            throw new IllegalArgumentException("参数长度不于数据组数不同");
        }
        // Both the stored index and the wheel position are written. updateItems reads the stored
        // index when useFocusIndex is set and the wheel's current item otherwise.
        for (int i = 0; i < selectedIndex.length; i++) {
            columns.get(i).column.selectedIndex = selectedIndex[i];
            columns.get(i).wheelView.setCurrentItem(selectedIndex[i]);
        }
        // 从首项开始刷新, 最后一层必在事件流内被重置
        columns.getFirst().column.updateItems(dataSource.getAll(), null);
    }

    /**
     * 设置级联数据池, 自定义初始索引
     *
     * @param dataSource      数据源
     * @param defaultIndexFoc 是否使用自定义焦点索引
     * @param focusIndexes    自定义索引组
     */
    public void setDataSourceWithFocus(WheelSource<V> dataSource, boolean defaultIndexFoc, int... focusIndexes) {
        this.dataSource = dataSource;
        this.useFocusIndex = defaultIndexFoc;

        // A null or empty source only stores the fields and returns, leaving any columns already
        // on screen in place.
        if (dataSource == null || dataSource.size() <= 0) {
            return;
        }

        if (focusIndexes == null || focusIndexes.length == 0) {
            // An omitted focus array means index 0 for every column.
            focusIndexes = new int[dataSource.size()];
        }
        else if (focusIndexes.length != dataSource.size()) {
            throw new IllegalArgumentException("focusIndex array length must equal to source cloum count");
        }

        resetColumns();
        columns = new LinkedList<>();
        // Columns are built from last to first and pushed to the front, so columns.getFirst() is
        // the column just built, which is the one to the right of column i. With three levels,
        // column 2 gets no next column, column 1 links to 2, and column 0 links to 1.
        for (int i = dataSource.size() - 1; i >= 0; i--) {
            ColumnViews cv = new ColumnViews();
            // An existing child at position i is reused as that column's container, and only
            // missing positions are inflated.
            LinearLayout container = (LinearLayout) getChildAt(i);

            // 填充container
            if (container != null) {
                cv.container = container;
            }
            else {
                // The default layout is stored into customLayoutId, so later builds use it too.
                if (customLayoutId == 0) {
                    customLayoutId = Layouts.ng_boss_single_wheel_picker_layout;
                }
                cv.container = (LinearLayout) LinearLayout.inflate(getContext(), customLayoutId, null);
            }
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
            params.weight = 1.0f;
            // All columns share the width equally through weight 1, and every column except the
            // last gets the ng_px0 gap on its right.
            params.rightMargin = i == (dataSource.size() - 1) ? 0 : getResources().getDimensionPixelSize(Dimens.ng_px0);
            cv.container.setLayoutParams(params);

            // 填充wheelView
            cv.wheelView = cv.container.findViewById(Ids.wheel);

            // 创建每列管理单元
            cv.column = new WheelColumn(cv.container, cv.wheelView, i, i == (dataSource.size() - 1) ? null : columns.getFirst().column, focusIndexes[i]);
            columns.addFirst(cv);
        }
        for (int i = 0; i < columns.size(); i++) {
            ColumnViews cv = columns.get(i);
            // 添加布局
            if (cv.container.getParent() == null) {
                this.addView(cv.container, i);
            }
        }
        // 多余列移除
        while (getChildCount() > columns.size()) {
            this.removeViewAt(getChildCount() - 1);
        }
        // 构造UI
        // 从首项开始刷新, 最后一层必在事件流内被重置
        columns.getFirst().column.updateItems(dataSource.getAll(), null);
    }

    private class ColumnViews {
        LinearLayout container;
        WheelView wheelView;
        NGWheelPickerView<V>.WheelColumn column;
    }

    private class WheelColumn {
        private LinearLayout container;
        private WheelView wheelView;
        private TextWheelAdapter<V> adapter;
        private NGWheelPickerView<V>.WheelColumn parentColumn;
        private int columnIndex;
        private boolean hideSingle = false;
        private ArrayList<V> selectedValues = new ArrayList<>();
        private int selectedIndex;

        WheelColumn(LinearLayout container, WheelView wheelView, int columnIndex, NGWheelPickerView<V>.WheelColumn parentColumn, int selectedIndex) {
            this(container, wheelView, columnIndex, parentColumn, selectedIndex, false);
        }

        /**
         * Registers the change listener that drives the cascade from this column to the next.
         * hideSingle true would also hide a column whose list has exactly one item.
         */
        WheelColumn(LinearLayout container, WheelView wheelView, int columnIndex, NGWheelPickerView<V>.WheelColumn parentColumn, int selectedIndex, boolean hideSingle) {
            this.container = container;
            this.wheelView = wheelView;
            this.columnIndex = columnIndex;
            this.parentColumn = parentColumn;
            this.selectedIndex = selectedIndex;
            this.wheelView.setCyclic(false);
            this.wheelView.addChangedListener(new WheelChangedListener<V>() {
                // 列表选中项变化时触发回调方法
                @Override
                public void onChanged(WheelView wheelView, V oldValue, V newValue) {
                    if (parentColumn != null) {
                        // The path handed on is the values picked in earlier columns plus this
                        // column's new value. For column 1 with path [a] and new value b, column 2
                        // gets the items for [a, b].
                        ArrayList<V> parentData = new ArrayList<>(selectedValues);
                        parentData.add(newValue);

                        // 递归遍历每一列, 依次更新
                        parentColumn.updateItems(fetchChildItems(parentData), parentData);
                    }
                    else {
                        // 通知监听器 此时下级列的状态必定被刷新
                        NGWheelPickerView.this.notifyListener();
                    }
                }
            });
            this.wheelView.setVisibleItems(visibleCount);
            this.hideSingle = hideSingle;
        }

        // 从数据池的子级取出最新列表
        private ArrayList<V> fetchChildItems(ArrayList<V> parentData) {
            // The path length is this column's index plus one. Column 0 calls getRelated with one
            // value, column 1 calls getRelatedPair, and column 2 calls getRelatedTriple. Any other
            // index returns null, which the next column treats as an empty list and hides itself.
            switch (columnIndex) {
                case 0:
                    return dataSource.getRelated(parentData.get(0));
                case 1:
                    return dataSource.getRelatedPair(parentData.get(0), parentData.get(1));
                case 2:
                    return dataSource.getRelatedTriple(parentData.get(0), parentData.get(1), parentData.get(2));
            }
            return null;
        }

        @SuppressWarnings("unchecked")
        V getSelectedItem() {
            // Null while the column is hidden, since hiding drops the adapter.
            return adapter != null ? (V) adapter.getCurrentItem() : null;
        }

        void updateItems(ArrayList<V> items, ArrayList<V> parentData) {
            // selectedValues is replaced by the caller's path; the first column gets null and
            // keeps an empty path.
            selectedValues.clear();
            if (!CollectionUtils.isEmpty(parentData)) {
                selectedValues.addAll(parentData);
            }

            // This is the wheel position before refilling. Without focus mode it is reused for the
            // new list, so a column keeps its place when the column to its left changes.
            int oldSelectedIndex = wheelView.getCurrentItem();
            int newSelectedIndex = selectedIndex;
            // A column that already shows items keeps its position below; a first fill does not.
            boolean hadItems = adapter != null;

            if (CollectionUtils.isEmpty(items) || (hideSingle && items.size() == 1)) {
                // 数据为空或需隐藏时被隐藏
                container.setVisibility(INVISIBLE);
                adapter = null;
            }
            else {
                // 构建适配器
                adapter = new TextWheelAdapter<V>(getContext(), items) {
                    @Override
                    public int getLayoutResId() {
                        return customItemLayoutId == 0 ? super.getLayoutResId() : customItemLayoutId;
                    }

                    @Override
                    public String getItemText(V value) {
                        return value.getContent();
                    }
                };
                // 默认选项索引为0
                if (selectedIndex < 0) {
                    selectedIndex = 0;
                }
                // 最大值为列表容量
                if (selectedIndex >= items.size()) {
                    // Clamping keeps the index inside the new list: a stored 7 with three items
                    // becomes 2.
                    selectedIndex = items.size() - 1;
                }
                // 重置索引值
                newSelectedIndex = selectedIndex;
                // 赋值
                if (useFocusIndex) {
                    // In focus mode the stored index is applied once and then reset to 0, so later
                    // refills of this column start at the first item.
                    adapter.setCurrentIndex(selectedIndex);
                    wheelView.setViewAdapter(adapter);
                    wheelView.setCurrentItem(selectedIndex);
                    selectedIndex = 0;
                }
                else {
                    // Without focus mode the wheel's previous position is kept. newSelectedIndex
                    // takes the wheel's resulting item only on refills, while a first fill keeps
                    // the clamped stored index.
                    adapter.setCurrentIndex(oldSelectedIndex);
                    wheelView.setViewAdapter(adapter);
                    wheelView.setCurrentItem(oldSelectedIndex);
                    if (hadItems) {
                        newSelectedIndex = wheelView.getCurrentItem();
                    }
                }
            }
            // 选中项未改变， 或适配器为空时，没有下级更新事件， 在此补发
            if (parentColumn != null && (newSelectedIndex == oldSelectedIndex || adapter == null)) {
                // Propagation needs a non-empty list whose first element is not null, and it hands
                // on this column's path plus the item at newSelectedIndex. When the index did
                // move, the cascade is left to the change listener set in the constructor.
                if (!CollectionUtils.isEmpty(items) && items.get(0) != null) {
                    ArrayList<V> arrayList = new ArrayList<>(selectedValues);
                    arrayList.add(items.get(newSelectedIndex));
                    parentColumn.updateItems(fetchChildItems(arrayList), arrayList);
                }
            }
            else if (parentColumn == null) {
                // 通知监听器选中项改变
                NGWheelPickerView.this.notifyListener();
            }
            // Visibility is restored only after the columns to the right have been refilled.
            if (adapter != null) {
                container.setVisibility(VISIBLE);
            }
        }

        void detach() {
            this.wheelView.removeChangedListener(null);
        }
    }

    /**
     * Receives the value picked in each column, in column order, once the last column has been
     * refilled.
     */
    public interface OnSelectedChangeListener<V> {
        void onSelectedChanged(ArrayList<V> selected);
    }
}
