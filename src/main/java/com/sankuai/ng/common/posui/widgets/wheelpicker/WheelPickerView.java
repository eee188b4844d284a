/*
 * A row of linked wheel columns for choosing a path through tree data, where each column's items
 * depend on the selections in the columns to its left. setDataSourceWithFocus builds one
 * ColumnHolder per column, chains each WheelColumn to the column on its right, and then fills the
 * first column from DataSource.getRootItems. Filling a column picks its item and, either directly
 * or through the wheel's change listener, asks the DataSource for the next column's items using
 * the selected prefix, so each update cascades from left to right. When the last column is filled
 * or changed, the listener receives one selected item per column.
 */
package com.sankuai.ng.common.posui.widgets.wheelpicker;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.sankuai.ngboss.ui.wheel.wheelview.WheelView;

import java.util.ArrayList;
import java.util.LinkedList;

import unnamed.ResourceIds;
import unnamed.ViewIds;
import com.sankuai.ngboss.ui.wheel.wheelview.WheelChangedListener;
import unnamed.WheelTextAdapter2;
import unnamed.LayoutIds;
import unnamed.CollectionUtils5;

public class WheelPickerView<V extends WheelPickerView.NamedItem> extends LinearLayout {


    /**
     * Ordered left to right; null until a data source with at least one column has been applied.
     */
    private LinkedList<ColumnHolder> columns;

    private DataSource<V> dataSource;

    private OnSelectedChangeListener<V> selectedChangeListener;

    public WheelPickerView(Context context) {
        this(context, null, 0);
    }

    public WheelPickerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelPickerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(HORIZONTAL);
    }


    public void setDataSource(DataSource<V> dataSource) {
        setDataSourceWithFocus(dataSource);
    }

    /**
     * Releases the wheels of the previous build before the new columns replace them.
     */
    private void releaseColumns(){
        if(columns != null)
            for(ColumnHolder col : columns){
                col.column.releaseWheel();
            }
    }

    /**
     *
     * @param selectedIndexs The length must be equals to the count of a all items in a path. One path,one selected index
     */
    public void setDataSourceWithFocus(DataSource<V> dataSource, int... selectedIndexs){
        this.dataSource = dataSource;

        // A null source or a column count of zero leaves the existing columns untouched.
        if(this.dataSource == null || this.dataSource.getColumnCount() <= 0)
            return;
        // With no indexes, an all-zero array selects the first item of every column. A length that
        // differs from the column count aborts the rebuild.
        if(selectedIndexs == null || selectedIndexs.length == 0)
            selectedIndexs = new int[this.dataSource.getColumnCount()];
        else if(selectedIndexs.length != this.dataSource.getColumnCount())
            return;

        releaseColumns();
        columns = new LinkedList();

        LinearLayout child;
        ColumnHolder template;
        final int count = this.dataSource.getColumnCount();
        // Columns are built from right to left, so that for column i, columns.getFirst() is the
        // already built column i+1, which becomes its nextColumn; the last column gets null.
        for(int i = count - 1; i >= 0; i--){
            template = new ColumnHolder();
            // An existing child at position i is reused as the column's layout; otherwise a fresh
            // layout is inflated.
            child = (LinearLayout) getChildAt(i);
            if(child != null )
                template.layout = child;
            else
                template.layout = (LinearLayout) LinearLayout.inflate(getContext(), LayoutIds.posui_single_wheel_picker_layout, null);


            LayoutParams layoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
            layoutParams.weight = 1;
            // Zero width with equal weights splits the row evenly. Every column except the last
            // gets the xn9 right margin as a gap.
            layoutParams.rightMargin = i==count-1?0:getResources().getDimensionPixelSize(ResourceIds.xn9);
            template.layout.setLayoutParams(layoutParams);

            template.wheelView = (WheelView) template.layout.findViewById(ViewIds.wheel);
            template.column = new WheelColumn(template.layout, template.wheelView, i, i==count-1?null:columns.getFirst().column, selectedIndexs[i]);

            columns.addFirst(template);
        }

        int index;
        // Only new layouts have no parent, and they are inserted at their column position; reused
        // layouts stay where they are. Children beyond the column count are then removed, so going
        // from three columns to two drops the third child.
        for(index = 0; index < columns.size(); index++){
            ColumnHolder tmp = columns.get(index);
            if(tmp.layout.getParent() == null)
                addView(tmp.layout, index);
        }
        while(getChildCount() > columns.size()){
            removeViewAt(getChildCount()-1);
        }

        // Starts the cascade: the first column fills itself and, in turn, every column after it.
        columns.getFirst().column.updateItems(this.dataSource.getRootItems(), null);
    }

    private void notifySelectedChanged(){
        // The field is read once, so the null check and the call use the same listener.
        OnSelectedChangeListener<V> selectedChangeListener = this.selectedChangeListener;
        if (selectedChangeListener != null) {
            selectedChangeListener.onSelectedChanged(getCurrentSelected());
        }
    }

    public void setOnSelectedChangeListener(OnSelectedChangeListener<V> selectedChangeListener) {
        this.selectedChangeListener = selectedChangeListener;
    }

    /**
     * Returns one entry per column in left-to-right order, with null for a column that has no
     * adapter. The list is empty before any columns exist.
     */
    public ArrayList<V> getCurrentSelected(){
        ArrayList<V> result = new ArrayList<>();
        if(!CollectionUtils5.isEmpty(columns)){
            for(int i=0; i < columns.size(); i++){
                result.add(columns.get(i).column.getSelectedItem());
            }
        }
        return result;
    }

    /**
     * Requires columns built by setDataSourceWithFocus and exactly one index per column. The
     * indexes are stored in each column and consumed once by the cascade restarted from the root
     * items.
     */
    public void setCurrentSelected(int... selectedIndexs){
        if(columns == null)
            throw new IllegalStateException("请先填充数据");
        if(selectedIndexs == null || selectedIndexs.length != columns.size())
            throw new IllegalArgumentException("参数长度不于数据组数不同");
        for(int i = 0; i < selectedIndexs.length; i++){
            columns.get(i).column.selectedIndex = selectedIndexs[i];
        }
        columns.getFirst().column.updateItems(dataSource.getRootItems(), null);
    }


    private class ColumnHolder{
        LinearLayout layout;
        WheelView wheelView;
        WheelColumn column;
    }

    /**
     * One wheel plus its place in the chain. selectedValues holds the items chosen in the columns
     * to its left, and selectedIndex is a pending selection that updateItems applies and then
     * resets to 0.
     */
    private class WheelColumn{
        private LinearLayout layout;
        private WheelView wheelView;
        private int selectedIndex;

        private WheelTextAdapter2<V> adapter;
        private int columnIndex;
        private WheelColumn nextColumn;
        private ArrayList<V> selectedValues = new ArrayList<>();

        private boolean ignoreSingleItem = false;

        WheelColumn(LinearLayout layout, WheelView wheelView, int columnIndex, WheelColumn nextColumn, int selectedIndex, boolean ignoreSingleItem){
            this.layout = layout;
            this.wheelView = wheelView;
            this.columnIndex = columnIndex;
            this.nextColumn = nextColumn;
            this.selectedIndex = selectedIndex;
            wheelView.setCyclic(false);
            wheelView.addChangingListener(new WheelChangedListener<V>() {
                @Override
                public void onChanged(WheelView wheel, V oldItem, V newItem) {
                    // A user change rebuilds the next column from this column's prefix plus the
                    // new item. On the last column it reports the whole selection instead.
                    if(nextColumn != null){
                        ArrayList<V> tmpList = new ArrayList<>(selectedValues);
                        tmpList.add(newItem);
                        nextColumn.updateItems(getNextColumnItems(tmpList), tmpList);
                    }else{//last data, then callback
                        WheelPickerView.this.notifySelectedChanged();
                    }
                }
            });
            wheelView.setVisibleItems(5);

            // When true, a list with exactly one item is treated like an empty one and the column
            // is hidden; the five-argument constructor passes false.
            this.ignoreSingleItem = ignoreSingleItem;
        }

        WheelColumn(LinearLayout layout, WheelView wheelView, int columnIndex, WheelColumn nextColumn, int selectedIndex){
            this(layout, wheelView, columnIndex, nextColumn, selectedIndex, false);
        }

        V getSelectedItem(){
            // Null when the column's last update had no items.
            if(adapter != null)
                return (V) adapter.getSelectedItem();
            return null;
        }

        void updateItems(ArrayList<V> dataSource, ArrayList<V> selectValues){
            selectedValues.clear();
            if(!CollectionUtils5.isEmpty(selectValues))
                selectedValues.addAll(selectValues);

            // currentIndex is the wheel position before this update; it is compared below to
            // decide who refreshes the next column.
            int currentIndex = wheelView.getCurrentItem(); int selectIndex = selectedIndex;
            if(!CollectionUtils5.isEmpty(dataSource) && ( !ignoreSingleItem || dataSource.size()!= 1)) {
                adapter = new WheelTextAdapter2<V>(getContext(), dataSource) {
                    @Override
                    public String getItemText(V item) {
                        return item.getName();
                    }
                };

                // The pending index is clamped into range, so 7 with three items becomes 2 and -1
                // becomes 0. It is then reset to 0, so later cascades from a changed parent start
                // at the top item.
                if(selectedIndex < 0)
                    selectedIndex = 0;
                if(selectedIndex >= dataSource.size())
                    selectedIndex = dataSource.size() - 1;
                selectIndex = selectedIndex;
                adapter.setCurrentIndex(selectedIndex);

                wheelView.setViewAdapter(adapter);
                wheelView.setCurrentItem(selectedIndex);
                selectedIndex = 0;
            }else{
                // INVISIBLE rather than GONE, so the column keeps its share of the row.
                layout.setVisibility(View.INVISIBLE);
                adapter = null;
            }
            //update next column
            if( nextColumn != null && (selectIndex == currentIndex || adapter == null) &&
                    !CollectionUtils5.isEmpty(dataSource) && dataSource.get(0) != null){
                // This branch runs only when the chosen index equals the wheel's previous position
                // or the column has no adapter; other cases are left to the changing listener
                // registered in the constructor. The next column receives this column's prefix
                // plus its chosen item.
                ArrayList<V> tmpList = new ArrayList<>(this.selectedValues);
                tmpList.add(dataSource.get(selectIndex));
                nextColumn.updateItems(getNextColumnItems(tmpList), tmpList);
            }else if( nextColumn == null){//last data, then callback
                // The last column reports the full selection after every update, including the one
                // started by setDataSourceWithFocus.
                WheelPickerView.this.notifySelectedChanged();
            }
            if(adapter != null)
                layout.setVisibility(View.VISIBLE);
        }

        void releaseWheel(){
            wheelView.release(null);
        }

        private ArrayList<V> getNextColumnItems(ArrayList<V> tmpList){
            // tmpList holds the items chosen in columns 0 through columnIndex. For example, column
            // 1 with [A, B] calls getItemsForTwoColumns(A, B) for column 2's items. From column 3
            // on, an empty list is returned, so the following column is hidden.
            switch (columnIndex){
                case 0:
                    return dataSource.getItemsForOneColumn(tmpList.get(0));
                case 1:
                    return dataSource.getItemsForTwoColumns(tmpList.get(0), tmpList.get(1));
                case 2:
                    return dataSource.getItemsForThreeColumns(tmpList.get(0), tmpList.get(1), tmpList.get(2));
                default:
                    return new ArrayList<>();
            }
        }
    }

    public interface DataSource<V>{

        /**
         * @return column count
         */
        int getColumnCount();

        /**
         * @return  all first column data
         */
        ArrayList<V> getRootItems();

        /**
         * @return child items of parent selectedValue
         */
        ArrayList<V> getItemsForOneColumn(V selectedValue);

        /**
         * @return child items of parent and child
         */
        ArrayList<V> getItemsForTwoColumns(V selectedParent, V selectedChild);

        /**
         * @return child items of parent, middle and child
         */
        ArrayList<V> getItemsForThreeColumns(V selectedParent, V selectedMiddle, V selectedChild);
    }

    public interface NamedItem{
        String getName();
    }

    public interface OnSelectedChangeListener<V>{

        void onSelectedChanged(ArrayList<V> selected);
    }
}
