/*
 * Adapter for an expandable list of dish categories, with each top-level category as a group and
 * its getSubCategoryDto list as that group's children. Callers fill it through setCategories or
 * replaceCategories. The inner view holders route taps to the OnCategoryActionListener and choose
 * the callback from the category's flags. Each holder is stored as its row view's tag, so a
 * recycled row skips inflation and binding lookup. The holders are inner classes that read the
 * adapter's listener when a tap happens, so a listener set after binding still receives taps.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryTO;

import java.util.ArrayList;
import java.util.List;

public class DishCategoryAdapter extends BaseExpandableListAdapter {

    /**
     * Owned by the adapter: callers' lists are copied in, so later changes to those lists do not
     * appear until the next setCategories call.
     */
    private List<DishCategoryTO> categories = new ArrayList<>();
    private OnCategoryActionListener listener;

    /**
     * Clears and refills the internal list. With notify false the list view is not told, so the
     * caller must call notifyDataSetChanged itself before the new data is shown.
     */
    public void setCategories(@NonNull List<DishCategoryTO> categories, boolean notify) {
        this.categories.clear();
        this.categories.addAll(categories);
        if (notify) {
            this.notifyDataSetChanged();
        }
    }

    public void replaceCategories(@NonNull List<DishCategoryTO> categories) {
        setCategories(categories, true);
    }

    public void setActionListener(OnCategoryActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getGroupCount() {
        return categories.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Null-safe: a null category or a null sub-category list counts as zero children.
        return categories.get(groupPosition) == null || categories.get(groupPosition).getSubCategoryDto() == null ?
                0 : categories.get(groupPosition).getSubCategoryDto().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return categories.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Expects the group and its sub-category list to be non-null; getChildView only calls it
        // for child positions below getChildrenCount.
        return categories.get(groupPosition).getSubCategoryDto().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids come from getCategoryId, or the position for a null group. Since hasStableIds
        // returns false, the list view does not rely on them across data changes.
        return categories.get(groupPosition) == null ? groupPosition : categories.get(groupPosition).getCategoryId();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return categories.get(groupPosition).getSubCategoryDto().get(childPosition).getCategoryId();
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        GroupViewHolder holder;
        // A fresh row is inflated and gets a new holder; a recycled row already carries its holder
        // in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(LayoutRes4.ng_dish_category_group_item, parent, false);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // The category may be null, in which case bind only updates the expand state.
        holder.bind(categories.get(groupPosition), isExpanded);

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        ChildViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(LayoutRes4.ng_dish_category_child_item, parent, false);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        // The second argument marks the last child: with 3 children, childPosition 2 gives 2 + 1
        // == 3, so only that row counts as last.
        holder.bind((DishCategoryTO) getChild(groupPosition, childPosition),
                childPosition + 1 == getChildrenCount(groupPosition));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are not selectable; their taps arrive only through the click listener set in
        // ChildViewHolder.bind.
        return false;
    }

    /**
     * RecyclerView.ViewHolder serves here to keep itemView next to the binding.
     */
    class GroupViewHolder extends RecyclerView.ViewHolder {

        DishCategoryGroupItemBinding binding;

        public GroupViewHolder(View itemView) {
            super(itemView);
            binding = DishCategoryGroupItemBinding.bind(itemView);
        }

        /**
         * Picks one callback in priority order: box or side categories go to remove, then
         * fixed-banquet ones to fixed, then editable ones to edit options, and every other
         * category to onCategoryEdit. A box category that is also editable therefore reaches only
         * onCategoryRemove.
         */
        private void dispatchClick(DishCategoryTO item, View v) {
            if (listener != null) {
                if (item.isBoxCategory() || item.isSideCategory()) {
                    listener.onCategoryRemove(item);
                } else if (item.isFixedBanquetClassification() || item.isFixedBanquetFromGroup()) {
                    listener.onCategoryFixed(item);
                } else if (item.canEdit()) {
                    listener.onCategoryEditOptions(item);
                } else {
                    listener.onCategoryEdit(item);
                }
            }
        }

        private void dispatchNameClick(DishCategoryTO item, View v) {
            if (listener != null) {
                // Passes the name together with the sub-category list, which may be null.
                listener.onCategoryNameClick(item.getCategoryName(), item.getSubCategoryDto());
            }
        }

        private void bind(DishCategoryTO category, boolean expand) {
            binding.checkableImage.setChecked(expand);
            // Both expand-dependent views are set before the null check, so even a null group
            // shows its expanded state; rootView is hidden while the group is open.
            binding.rootView.setVisibility(expand ? View.GONE : View.VISIBLE);
            if (category == null) return;
            binding.descText.setVisibility(category.isFormOrg() ? View.VISIBLE : View.GONE);
            binding.titleText.setText(category.getCategoryName());
            binding.priceText.setVisibility(category.sortAble() ? View.VISIBLE : View.GONE);
            binding.checkableImage.setVisibility(category.hasSubCategory() ? View.VISIBLE : View.GONE);
            // Listeners are set again on every bind, so a recycled row reports taps for its
            // current category and not for the one it showed before.
            binding.linearLayout.setOnClickListener(v -> dispatchClick(category, v));
            binding.priceText.setOnClickListener(v -> dispatchNameClick(category, v));
            itemView.setClickable(!category.hasSubCategory());
        }
    }

    class ChildViewHolder extends RecyclerView.ViewHolder {

        DishCategoryChildItemBinding binding;

        public ChildViewHolder(View itemView) {
            super(itemView);
            binding = DishCategoryChildItemBinding.bind(itemView);
        }

        /**
         * Same order as for group rows but without the remove branch: fixed-banquet first, then
         * editable, then plain edit.
         */
        private void dispatchClick(DishCategoryTO item, View v) {
            if (listener != null) {
                if (item.isFixedBanquetClassification() || item.isFixedBanquetFromGroup()) {
                    listener.onCategoryFixed(item);
                } else if (item.canEdit()) {
                    listener.onCategoryEditOptions(item);
                } else {
                    listener.onCategoryEdit(item);
                }
            }
        }

        private void bind(DishCategoryTO category, boolean lastChild) {
            // container is shown only on the last child of a group.
            binding.container.setVisibility(lastChild ? View.VISIBLE : View.GONE);
            binding.nameText.setText(category.getCategoryName());
            binding.countText.setVisibility(category.isFormOrg() ? View.VISIBLE : View.GONE);
            itemView.setOnClickListener(v -> dispatchClick(category, v));
        }
    }

    interface OnCategoryActionListener {

        void onCategoryEdit(DishCategoryTO categoryTO);

        void onCategoryEditOptions(DishCategoryTO categoryTO);

        void onCategoryFixed(DishCategoryTO categoryTO);

        void onCategoryRemove(DishCategoryTO categoryTO);

        void onCategoryNameClick(String title, List<DishCategoryTO> categories);
    }
}
