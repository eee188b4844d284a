/*
 * Serves as an abstract base for list adapters that wrap a list of items. getView hands every
 * position to the subclass's createView, and getCount reports 0 when ImageFileUtils.isEmpty says
 * the list is empty. getItem returns null for positions at or past getCount, and getItemId returns
 * 0 for every position.
 */
package com.meituan.sankuai.cep.component.nativephotokit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.meituan.sankuai.cep.component.nativephotokit.utils.ImageFileUtils;

import java.util.List;

public abstract class ItemListAdapter<T> extends BaseAdapter {
    protected List<T> items;

    protected Context context;

    protected LayoutInflater inflater;

    public ItemListAdapter(Context context, List<T> data){
        this.context = context;
        items = data;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public T getItem(int position) {
        // The bound uses getCount, so a subclass that overrides getCount to report extra cells
        // must also override getItem, or this index would run past items.
        if(position < getCount()){
            return items.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createView(position);
    }

    @Override
    public int getCount() {
        return ImageFileUtils.isEmpty(items)?0:items.size();
    }

    public abstract View createView(int pos);
}
