/*
 * Supplies an ExpandableListView with dish categories as groups and each category's sub-categories
 * as children, and marks one selected row. The selection is a single packed position, as built by
 * ExpandableListView, which holds the row type, the group index and the child index. getGroupView
 * and getChildView compare it with the row they draw, so at most one row's check box is ticked.
 * Groups with sub-categories show an arrow and no check box, while leaf groups show a check box.
 * Both setters redraw the whole list through notifyDataSetChanged.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryTO;

import java.util.ArrayList;
import java.util.List;

public class CategoryExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * The adapter's own list; setCategories copies the caller's elements into it, so later changes
     * to the caller's list are not seen until the next call.
     */
    private List<DishCategoryTO> categories = new ArrayList<>();
    /**
     * Starts as the null packed position, whose type is neither group nor child, so no row is
     * checked until a selection is set.
     */
    private long selectedPackedPosition = ExpandableListView.PACKED_POSITION_VALUE_NULL;

    public CategoryExpandableAdapter() {
    }

    public void setCategories(@NonNull List<DishCategoryTO> categories) {
        this.categories.clear();
        this.categories.addAll(categories);
        notifyDataSetChanged();
    }

    public void setSelectedPackedPosition(long selectedPackedPosition) {
        this.selectedPackedPosition = selectedPackedPosition;
        notifyDataSetChanged();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View childView, ViewGroup parent) {
        ChildHolder holder;
        // A new view is inflated only when none is passed in for reuse, and its holder is kept in
        // the tag so a reused view skips the binding lookup.
        if (childView == null) {
            childView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ng_dish_sub_category_select_item, parent, false);
            holder = new ChildHolder(childView);
            childView.setTag(holder);
        } else {
            holder = (ChildHolder) childView.getTag();
        }

        DishCategoryTO category = (DishCategoryTO) getChild(groupPosition, childPosition);
        holder.binding.titleText.setText(category.getCategoryName());
        holder.binding.subtitleText.setVisibility(category.isFormOrg() ? View.VISIBLE : View.GONE);

        // Only the last child of a group draws a divider, which closes the block under an expanded
        // group.
        holder.binding.divider.setVisibility(isLastChild ? View.VISIBLE : View.GONE);

        // A child is checked only when the packed position is of child type and both indexes
        // match; for example, a position packed for group 2, child 0 ticks only the first child of
        // the third group.
        if (ExpandableListView.getPackedPositionType(selectedPackedPosition) == ExpandableListView.PACKED_POSITION_TYPE_CHILD &&
                ExpandableListView.getPackedPositionGroup(selectedPackedPosition) == groupPosition &&
                ExpandableListView.getPackedPositionChild(selectedPackedPosition) == childPosition) {
            holder.binding.selectCheckBox.setChecked(true);
        } else {
            holder.binding.selectCheckBox.setChecked(false);
        }

        return childView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null group entry or a null sub-category list counts as zero children rather than
        // failing.
        return categories.get(groupPosition) != null && categories.get(groupPosition).getSubCategoryDto() != null ? categories.get(groupPosition).getSubCategoryDto().size() : 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View groupView, ViewGroup parent) {
        GroupHolder holder;
        if (groupView == null) {
            groupView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ng_dish_category_select_item, parent, false);
            holder = new GroupHolder(groupView);
            groupView.setTag(holder);
        } else {
            holder = (GroupHolder) groupView.getTag();
        }

        DishCategoryTO category = (DishCategoryTO) getGroup(groupPosition);
        boolean hasSubCategory = category.hasSubCategory();
        holder.binding.icon.setVisibility(hasSubCategory ? View.VISIBLE : View.GONE);

        // The arrow points down while the group is expanded and right while it is collapsed; leaf
        // groups hide it.
        if (hasSubCategory) {
            if (isExpanded) {
                holder.binding.icon.setImageResource(R.drawable.ng_arrow_down);
            } else {
                holder.binding.icon.setImageResource(R.drawable.ng_arrow_right);
            }
        }
        holder.binding.title.setText(category.getCategoryName());
        holder.binding.subtitle.setVisibility(category.isFormOrg() ? View.VISIBLE : View.GONE);
        holder.binding.checkBox.setVisibility(hasSubCategory ? View.GONE : View.VISIBLE);

        // The group's divider shows when the group is collapsed or has no children; an expanded
        // group leaves the divider to its last child.
        holder.binding.divider.setVisibility(!isExpanded || !hasSubCategory ? View.VISIBLE : View.GONE);

        // A group is checked only for a group-type packed position; the child index is not
        // consulted.
        if (ExpandableListView.getPackedPositionType(selectedPackedPosition) == ExpandableListView.PACKED_POSITION_TYPE_GROUP &&
                ExpandableListView.getPackedPositionGroup(selectedPackedPosition) == groupPosition) {
            holder.binding.checkBox.setChecked(true);
        } else {
            holder.binding.checkBox.setChecked(false);
        }
        return groupView;
    }

    public long getSelectedPackedPosition() {
        return selectedPackedPosition;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return categories.get(groupPosition).getSubCategoryDto().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids come from the sub-category's own category id, cast from the list element as in
        // getChildView.
        return ((DishCategoryTO) categories.get(groupPosition).getSubCategoryDto().get(childPosition)).getCategoryId();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return categories.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return categories.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return categories.get(groupPosition).getCategoryId();
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Holds the binding for a group row; it extends RecyclerView.ViewHolder only to serve as a
     * container and is kept in the view's tag.
     */
    static class GroupHolder extends RecyclerView.ViewHolder {
        DishCategorySelectItemBinding binding;

        public GroupHolder(View itemView) {
            super(itemView);
            binding = DishCategorySelectItemBinding.bind(itemView);
        }
    }

    static class ChildHolder extends RecyclerView.ViewHolder {
        DishSubCategorySelectItemBinding binding;

        public ChildHolder(View itemView) {
            super(itemView);
            binding = DishSubCategorySelectItemBinding.bind(itemView);
        }
    }
}
