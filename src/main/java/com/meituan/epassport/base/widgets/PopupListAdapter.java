/*
 * Supplies rows for a list popup from Item objects, each carrying a display name, an optional
 * payload and a selected flag. getView reuses row views through ItemViewHolder, sets the text,
 * applies a shared left padding and shows the check icon only for selected items. createItems
 * builds items from plain strings and can pre-select the one matching the current country label.
 * getSelectedText turns the first selected item back into text and falls back to that same label.
 */
package com.meituan.epassport.base.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.epassport.base.R;
import com.meituan.epassport.base.constants.PhoneInterCodes;
import unnamed.EngineHolder2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 气泡列表Adapter
 *
 * @param <T> item自带的数据类型
 */
public class PopupListAdapter<T> extends BaseAdapter {

    private final Context context;
    private List<Item<T>> items;
    private int itemLayoutId;
    /**
     * Applied to every row's root view; setLeftPadding redraws the list when it changes.
     */
    private int leftPadding;

    public PopupListAdapter(final Context context, final List<Item<T>> items) {
        this(context, items, R.layout.epassport_popup_list_item);
    }

    public PopupListAdapter(final Context context, final List<Item<T>> items, final int itemLayoutId) {
        this.context = context;
        this.items = items;
        this.itemLayoutId = itemLayoutId;
    }

    /**
     * The list is replaced whenever the new list is non-null; a null argument is ignored.
     */
    public void setItems(final List<Item<T>> items) {
        if (items != null) {
            this.items = items;
            this.notifyDataSetChanged();
        }
    }

    public List<Item<T>> getItems() {
        return this.items;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the popup shows empty instead of failing.
        return (this.items == null) ? 0 : this.items.size();
    }

    @Override
    public Object getItem(final int position) {
        return (this.items == null) ? null : this.items.get(position);
    }

    @Override
    public long getItemId(final int position) {
        // Row ids are just positions, so they change whenever the list is replaced.
        return position;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        View view;
        ItemViewHolder holder;
        // A new row inflates the layout and caches its three views in the tag; recycled rows reuse
        // that holder, so any custom item layout must contain these same ids.
        if (convertView == null) {
            holder = new ItemViewHolder();
            view = LayoutInflater.from(this.context).inflate(this.itemLayoutId, parent, false);
            holder.root = (ViewGroup) view.findViewById(R.id.rootView);
            holder.text = (TextView) view.findViewById(R.id.biz_list_item_country_tv);
            holder.check = (ImageView) view.findViewById(R.id.biz_list_item_selected_iv);
            holder.check.setBackgroundResource(EngineHolder2.instance.getCheckedIconRes());
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ItemViewHolder) view.getTag();
        }

        Item<T> item = this.items.get(position);
        holder.text.setText(item.getName());
        // Only the left padding is replaced; top, right and bottom keep the layout's values.
        holder.root.setPadding(this.leftPadding, holder.root.getPaddingTop(), holder.root.getPaddingRight(),
                holder.root.getPaddingBottom());
        holder.check.setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);

        return view;
    }

    public static List<Item> createItems(final List<String> items, final boolean selectCurrent) {
        // Returns null rather than an empty list for null or empty input, and setItems ignores a
        // null list.
        if (items == null || items.size() == 0) {
            return null;
        }

        final List<Item> mItems = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            Item popupItem = new Item();
            popupItem.setName(items.get(i));
            // Example: with selectCurrent true and the current country label equal to the second
            // string, only the second item starts selected.
            if (selectCurrent && PhoneInterCodes.getSelectedCountryLabel().equals(items.get(i))) {
                popupItem.setSelected(true);
            }
            mItems.add(popupItem);
        }
        return mItems;
    }

    public void setLeftPadding(final int leftPadding) {
        // Skips the redraw when the padding is unchanged.
        if (this.leftPadding != leftPadding) {
            this.leftPadding = leftPadding;
            this.notifyDataSetChanged();
        }
    }

    public String getSelectedText() {
        if (this.items != null && !this.items.isEmpty()) {
            for (Item<T> item : this.items) {
                if (item.selected) {
                    // A positive Integer payload is shown as a dial prefix, so data 44 gives
                    // "+44". Any other payload, including zero or a negative number, returns the
                    // item name.
                    if (item.getData() instanceof Integer && ((Integer) item.getData()) > 0) {
                        return String.format(Locale.getDefault(), "+%d", (Integer) item.getData());
                    }
                    return item.getName();
                }
            }
        }
        // Reached when the list is null or empty, or when no item is selected.
        return PhoneInterCodes.getSelectedCountryLabel();
    }

    public static class Item<T> {
        private String name;
        private String code;
        private T data;
        private boolean selected;

        public Item(final String name, final String code, final T data) {
            this.name = name;
            this.code = code;
            this.data = data;
        }

        /**
         * Leaves the data unset, so items built by createItems carry null data and getSelectedText
         * returns their names.
         */
        public Item() {
        }

        public String getName() {
            return this.name;
        }

        public void setName(final String name) {
            this.name = name;
        }

        public boolean isSelected() {
            return this.selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public T getData() {
            return this.data;
        }
    }

    static class ItemViewHolder {
        ViewGroup root;
        ImageView check;
        TextView text;
    }
}
