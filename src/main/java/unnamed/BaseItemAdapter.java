/*
 * Supplies the shared parts of a list adapter over a List<T>: counting, bounds-checked item
 * lookup, a selected position, observer registration and view recycling. getView reuses the passed
 * convertView when present and otherwise inflates a new one through createItemView. It then hands
 * the view, the position and the item to bindView for filling.
 */
package unnamed;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;
import java.util.List;

/**
 * 说明：列表数据适配器基类，封装通用操作
 */

public abstract class BaseItemAdapter<T> implements ItemAdapter2<T> {

    // 数据
    protected List<T> items;
    // 上下文
    protected Context context;
    // 选中位置
    protected int selectedPosition;
    private List<DataSetObserver> dataSetObservers;

    public BaseItemAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A reused convertView keeps its old content until bindView overwrites it.
        if (convertView == null) {
            convertView = createItemView(context, parent);
        }
        bindView(convertView, position, getItem(position));
        return convertView;
    }

    @Override
    public T getItem(int position) {

        // A negative or past-the-end position, or a null list, gives null instead of throwing.
        if (position < 0 || items == null || position >= items.size()) {
            return null;
        }

        return items.get(position);
    }

    @Nullable
    public T getSelectedItem() {
        if (items == null || items.size() == 0) {
            return null;
        }

        // selectedPosition starts at 0. An out-of-range position yields null, either here or in
        // getItem's own bounds check.
        if (selectedPosition < 0 || selectedPosition > items.size()) {
            return null;
        }

        return getItem(selectedPosition);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver dataSetObserver) {
        // The observer list is created on first registration. The same observer may be added
        // twice, and unregister removes one occurrence.
        if (dataSetObservers == null) {
            dataSetObservers = new LinkedList<>();
        }
        dataSetObservers.add(dataSetObserver);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {
        if (dataSetObservers != null) {
            dataSetObservers.remove(dataSetObserver);
        }
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    /**
     * 创建ItemView
     */
    public View createItemView(Context context, ViewGroup parent) {
        // Passing attachToRoot as false lets the parent supply layout params while leaving the
        // adding of the view to the list.
        return LayoutInflater.from(context).inflate(getItemLayoutRes(), parent, false);
    }
}
