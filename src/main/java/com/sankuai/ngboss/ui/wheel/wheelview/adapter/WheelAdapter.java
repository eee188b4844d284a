package com.sankuai.ngboss.ui.wheel.wheelview.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel adapter interface
 */
public interface WheelAdapter<T> {

    /**
     * Register a DataSetObserver
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * Unregister DataSetObserver
     */
    void unregisterDataSetObserver(DataSetObserver observer);

    /**
     * Set current selected index
     */
    void setCurrentIndex(int index);

    /**
     * Layout inflated by AbstractWheelAdapter when getView gets no view to reuse; getView then
     * binds it through getItem and bindView, so bindView may receive a null item for an
     * out-of-range index.
     */
    int getLayoutResId();

    /**
     * Produce the view by finding child views and set data into them
     */
    void bindView(View convertView, int index, T item);

    /**
     * Get View for just showing empty value
     */
    View createEmptyView(View convertView, ViewGroup parent);

    /**
     * Get item by index
     */
    T getItem(int index);

    /**
     * Text to show to user
     */
    String getItemText(T item);

    /**
     * Count of items
     */
    int getItemCount();

    /**
     * Get the view associate with item index
     */
    View getView(int index, View convertView, ViewGroup parent);
}
