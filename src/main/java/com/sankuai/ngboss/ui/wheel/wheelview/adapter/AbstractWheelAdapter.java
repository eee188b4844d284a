/*
 * Base adapter that holds a list of items, a selected index and a lazily created list of
 * DataSetObservers. getView reuses the passed view or inflates getLayoutResId(), then hands it to
 * bindView with the item at the index, so subclasses supply only the layout, the binding and the
 * text. A null list gives a count of 0, and an out-of-range index gives a null item.
 */
package com.sankuai.ngboss.ui.wheel.wheelview.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;
import java.util.List;

public abstract class AbstractWheelAdapter<T> implements WheelAdapter<T> {
    protected Context context;
    protected List<T> items;
    /**
     * Selected position, 0 by default; setCurrentIndex stores any value without a range check.
     */
    protected int currentIndex;
    // Observers
    private List<DataSetObserver> observers;

    public AbstractWheelAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // The list is created on the first registration, so unregistering before that does
        // nothing.
        if (observers == null) {
            observers = new LinkedList<>();
        }
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (observers != null) {
            observers.remove(observer);
        }
    }

    @Override
    public void setCurrentIndex(int index) {
        this.currentIndex = index;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = createItemView(context, parent);
        }

        // For an index outside the list, item is null and bindView receives null.
        T item = getItem(index);
        bindView(convertView, index, item);
        return convertView;
    }

    public View createItemView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(getLayoutResId(), parent, false);
    }

    @Override
    public T getItem(int index) {
        if (index >= 0 && items != null && index < items.size()) {
            return items.get(index);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    public T getCurrentItem() {
        if (this.items == null || this.items.size() == 0 || this.currentIndex < 0 || this.currentIndex > this.items.size()) {
            return null;
        } else {
            return getItem(this.currentIndex);
        }
    }
}
