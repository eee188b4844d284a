/*
 * Abstract base for the list adapters a dropdown popup uses: it keeps the chosen item, refreshes
 * rows whenever that changes, and makes subclasses supply a fixed row height and each item's text.
 */
package com.sankuai.ng.common.posui.widgets.view;

import com.sankuai.ng.common.widget.multitypeadapter.CommonAdapter;
import com.sankuai.ng.common.widget.multitypeadapter.MultiTypeAdapter;

public abstract class SpinnerAdapter<T> extends CommonAdapter<T> {
    protected T selectedItem;

    /**
     * 设置选中项并刷新列表
     *
     * @param t
     */
    public void setSelectedItem(T t) {
        this.selectedItem = t;
        notifyDataSetChanged();
    }

    /**
     * item itemHeight
     *
     * @return
     */
    public abstract int getItemHeight();

    /**
     * item 文本
     *
     * @param item
     * @return
     */
    public abstract String getItemText(T item);

    /**
     * 获取当前的条目点击监听
     */
    public MultiTypeAdapter.OnItemClickListener getItemClickListener() {
        // Exposes the inherited listener so the popup can call it before its own handling.
        return onItemClickListener;
    }
}
