/*
 * Fills a dropdown list with rows that show each item's name, using one row layout that is reused
 * through a view holder stored in the row's tag. getView binds the name and sets a click listener
 * on each row. A click first asks the owning EPassportDropDown to close through dismiss2, then
 * passes the clicked item to that dropdown's item listener, if one is set. setItems replaces the
 * whole list and refreshes the view.
 */
package com.meituan.epassport.base.widgets.dropdown;

import com.meituan.epassport.R;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.DropDownItem;

public class DropDownAdapter<T extends DropDownItem> extends BaseAdapter {
    /**
     * Starts as an empty list, so getCount is 0 before setItems runs; after setItems it holds the
     * caller's own list object, not a copy.
     */
    protected List<T> items = new ArrayList<>();
    protected Context context;
    protected EPassportDropDown dropDown;

    public DropDownAdapter(Context context, EPassportDropDown dropDown) {
        this.context = context;
        this.dropDown = dropDown;
    }

    private void onItemClick(int position, View container) {
        // The bounds check drops clicks on a position that no longer exists because the list
        // shrank or was cleared.
        if (items == null || position >= items.size()) return;
        // The popup is asked to close before the listener runs.
        dropDown.dismiss2();
        if (dropDown.getOnItemClickListener() != null) {
            dropDown.getOnItemClickListener().onItemClick(items.get(position));
        }
    }

    private void bindItem(ItemViewHolder itemViewHolder, int position) {
        if (position < 0) return;
        if (items == null || items.isEmpty()) return;
        T object = items.get(position);
        String shopName = object.getName();
        // A null or empty name becomes an empty string, so a reused row never keeps the previous
        // item's text.
        if (TextUtils.isEmpty(shopName)) {
            shopName = "";
        }
        itemViewHolder.nameView.setText(shopName);
        itemViewHolder.nameView.setTextColor(context.getResources().getColor(R.color.color_111111));
    }

    public void setItems(List<T> items) {
        // A null or empty argument is not stored; instead the held list is cleared in place, and
        // that is the list object last passed in.
        if (items == null || items.isEmpty()) {
            if (this.items != null) this.items.clear();
            notifyDataSetChanged();
            return;
        }

        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder itemViewHolder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.epassport_dropdown_last_level_row, parent, false);
            itemViewHolder = new ItemViewHolder(convertView);
            convertView.setTag(itemViewHolder);
        } else {
            itemViewHolder = (ItemViewHolder) convertView.getTag();
        }

        bindItem(itemViewHolder, position);

        // The listener is set again on every bind because a recycled row may now stand for a
        // different position.
        convertView.setOnClickListener(v -> onItemClick(position, v));

        return convertView;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private static class ItemViewHolder {
        TextView nameView;

        public ItemViewHolder(View itemView) {
            nameView = (TextView) itemView.findViewById(R.id.object_name);
        }
    }
}
