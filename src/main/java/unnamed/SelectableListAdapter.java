/*
 * Backs an Android list of selectable items, each row showing a label plus a check icon that
 * appears only when the item is selected. Items are SelectableItem wrappers holding a label, a
 * code, a payload and a selected flag. buildItemsFromNames makes items from plain names and can
 * mark the one matching InternationalCodes' default code. getView reuses rows through an
 * ItemViewHolder kept in the view tag, and it applies the adapter's left padding to every row.
 * getSelectedLabel summarises the current choice and falls back to the default code.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SelectableListAdapter<T> extends BaseAdapter {

    private final Context context;

    /**
     * Used only as the left padding of each row's root view; top, right and bottom padding stay as
     * the row already has them.
     */
    private int horizontalPadding;

    private List<SelectableItem<T>> items;

    @LayoutRes
    private int layoutResId;

    /**
     * Caches a row's child views so that a recycled row skips the findViewById lookups.
     */
    static class ItemViewHolder {
        ViewGroup rootView;
        TextView countryText;
        ImageView selectedIcon;

        ItemViewHolder() {
        }
    }

    /**
     * Selection lives on each item, so several items can be selected at once; getSelectedLabel
     * reports only the first of them.
     */
    public static class SelectableItem<T> {
        private String code;
        private T data;
        private boolean selected;
        private String label;

        public SelectableItem() {
        }

        public SelectableItem(String label, String code, T data) {
            this.label = label;
            this.code = code;
            this.data = data;
        }

        public String getLabel() {
            return this.label;
        }

        public T getData() {
            return this.data;
        }

        public boolean isSelected() {
            return this.selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public void setLabel(String label) {
            this.label = label;
        }
    }

    public SelectableListAdapter(Context context, List<SelectableItem<T>> list) {
        // Uses the default popup list item layout.
        this(context, list, ResLayout.epassport_popup_list_item);
    }

    /**
     * Returns null rather than an empty list when names is null or empty. Items are raw-typed and
     * carry only a label. With isSelected true, every name equal to the default code is marked, so
     * duplicates of it are all selected.
     */
    public static List<SelectableItem> buildItemsFromNames(List<String> names, boolean isSelected) {
        if (names == null || names.size() == 0) {
            return null;
        }
        List<SelectableItem> selectableItems = new ArrayList<>();
        for (int i = 0; i < names.size(); i++) {
            SelectableItem selectableItem = new SelectableItem();
            selectableItem.setLabel(names.get(i));
            if (isSelected && InternationalCodes.getDefaultCode().equals(names.get(i))) {
                selectableItem.setSelected(true);
            }
            selectableItems.add(selectableItem);
        }
        return selectableItems;
    }

    public SelectableListAdapter(Context context, List<SelectableItem<T>> list, @LayoutRes int layoutResId) {
        this.context = context;
        this.items = list;
        this.layoutResId = layoutResId;
    }

    /**
     * The first selected item decides the result. A positive Integer payload is formatted with the
     * device locale as a plus-prefixed number, e.g. 86 gives "+86"; any other item gives its
     * label. A null or empty list, or no selected item, yields the default code.
     */
    public String getSelectedLabel() {
        if (this.items != null && !this.items.isEmpty()) {
            for (SelectableItem<T> item : this.items) {
                if (item.selected) {
                    if ((item.getData() instanceof Integer) && ((Integer) item.getData()).intValue() > 0) {
                        return String.format(Locale.getDefault(), "+%d", (Integer) item.getData());
                    }
                    return item.getLabel();
                }
            }
            return InternationalCodes.getDefaultCode();
        }
        return InternationalCodes.getDefaultCode();
    }

    public void setItems(List<SelectableItem<T>> list) {
        // The list is replaced whenever the new list is non-null; a null list is ignored.
        if (list != null) {
            this.items = list;
            notifyDataSetChanged();
        }
    }

    public List<SelectableItem<T>> getItems() {
        return this.items;
    }

    public void setHorizontalPadding(int horizontalPadding) {
        // Redraws only when the padding actually changes, skipping a needless refresh for the same
        // value.
        if (this.horizontalPadding != horizontalPadding) {
            this.horizontalPadding = horizontalPadding;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list view asks for no views.
        if (this.items == null) {
            return 0;
        }
        return this.items.size();
    }

    @Override
    public Object getItem(int i) {
        if (this.items == null) {
            return null;
        }
        // List.get throws IndexOutOfBoundsException for a position outside the list.
        return this.items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an item's id changes when the list is reordered or
        // replaced.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        View view;
        int i = 0;
        // A fresh row is inflated without attaching it to parent, since the list view adds it
        // itself; its holder goes into the view tag for reuse.
        if (convertView == null) {
            holder = new ItemViewHolder();
            view = LayoutInflater.from(this.context).inflate(this.layoutResId, parent, false);
            holder.rootView = (ViewGroup) view.findViewById(ResId.rootView);
            holder.countryText = (TextView) view.findViewById(ResId.biz_list_item_country_tv);
            holder.selectedIcon = (ImageView) view.findViewById(ResId.biz_list_item_selected_iv);
            // The check icon's background comes from EngineHolder2's instance and is set once per
            // inflated row; recycled rows keep it.
            holder.selectedIcon.setBackgroundResource(EngineHolder2.instance.getCheckedIconRes());
            view.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
            view = convertView;
        }
        SelectableItem<T> item = this.items.get(position);
        holder.countryText.setText(item.getLabel());
        ViewGroup viewGroup = holder.rootView;
        // Only the left padding comes from the adapter; the other three sides are read back from
        // the row so they stay unchanged.
        viewGroup.setPadding(this.horizontalPadding, viewGroup.getPaddingTop(), holder.rootView.getPaddingRight(), holder.rootView.getPaddingBottom());
        ImageView imageView = holder.selectedIcon;
        // 0 is View.VISIBLE and 8 is View.GONE, so an unselected row hides the icon and frees its
        // space.
        if (!item.isSelected()) {
            i = 8;
        }
        imageView.setVisibility(i);
        return view;
    }
}
