package com.sankuai.hardware.filepicker.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A row inflated from a layout: it looks up its views once, then is bound to one item at a time.
 */
public abstract class BaseRecyclerHolder<T> extends RecyclerView.ViewHolder {

    public BaseRecyclerHolder(ViewGroup parent, int layoutId) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        findViews();
    }

    /**
     * Looks up the row's views.
     */
    public abstract void findViews();

    /**
     * Shows the item at the given position.
     */
    public abstract void bind(T item, int position);

    protected View findView(int id) {
        return itemView.findViewById(id);
    }
}
