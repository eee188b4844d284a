/*
 * Shows a two-level list of dish categories and their sub-categories in an ExpandableListView and
 * marks at most one row as selected. The selection is a single packed position, either a group or
 * a child, stored in the adapter. setSelectedPosition and setCategories both call
 * notifyDataSetChanged, so every visible row is re-bound. getGroupView and getChildView decode
 * that packed value to decide which check box is ticked. A group that has sub-categories shows an
 * arrow instead of a check box, so only leaf groups and children can show as chosen.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.view.changecategory;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.databinding.CategoryChildItemBinding;
import com.sankuai.ngboss.databinding.CategoryGroupItemBinding;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryTO;

import java.util.ArrayList;
import java.util.List;

public class CategoryExpandableAdapter extends BaseExpandableListAdapter {

  private List<DishCategoryTO> categories = new ArrayList<>();
  /**
   * PACKED_POSITION_VALUE_NULL decodes to PACKED_POSITION_TYPE_NULL, which is neither group nor
   * child, so no row is ticked until a selection is set.
   */
  private long selectedPosition = ExpandableListView.PACKED_POSITION_VALUE_NULL;

  /**
   * The packed value holds only list indices, so setCategories leaves it pointing at whatever row
   * now sits at those indices.
   */
  public void setSelectedPosition(long position) {
    selectedPosition = position;
    notifyDataSetChanged();
  }

  public long getSelectedPosition() {
    return selectedPosition;
  }

  /**
   * The elements are copied into the adapter's own list and the caller's list object is not kept;
   * a null argument throws NullPointerException from addAll.
   */
  public void setCategories(List<DishCategoryTO> list) {
    categories.clear();
    categories.addAll(list);
    notifyDataSetChanged();
  }

  @Override
  public int getGroupCount() {
    return categories.size();
  }

  @Override
  public int getChildrenCount(int groupPosition) {
    // A null group or a null sub-category list counts as zero children, so the group is treated as
    // a leaf by getGroupView and by the fragment's group-click handling.
    if (categories.get(groupPosition) == null
        || categories.get(groupPosition).getSubCategoryDto() == null) {
      return 0;
    }
    return categories.get(groupPosition).getSubCategoryDto().size();
  }

  @Override
  public Object getGroup(int groupPosition) {
    return categories.get(groupPosition);
  }

  @Override
  public Object getChild(int groupPosition, int childPosition) {
    return categories.get(groupPosition).getSubCategoryDto().get(childPosition);
  }

  @Override
  public long getGroupId(int groupPosition) {
    // Ids are category ids; because hasStableIds returns false, the list does not rely on them to
    // keep rows matched across data changes.
    return categories.get(groupPosition).getCategoryId();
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
  public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
      ViewGroup parent) {
    GroupViewHolder holder;
    // A recycled row already carries its holder in the tag, so the layout is inflated and bound
    // only once per row view.
    if (convertView == null) {
      convertView = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.ng_dish_category_select_item, parent, false);
      holder = new GroupViewHolder(convertView);
      convertView.setTag(holder);
    } else {
      holder = (GroupViewHolder) convertView.getTag();
    }
    DishCategoryTO group = (DishCategoryTO) getGroup(groupPosition);
    boolean hasChild = group.hasSubCategory();
    // The divider is hidden only under an expanded group that has children, because the last child
    // row then draws it (see getChildView).
    boolean showDivider = !isExpanded || !hasChild;
    holder.binding.ivArrow.setVisibility(hasChild ? View.VISIBLE : View.GONE);
    if (hasChild) {
      if (isExpanded) {
        holder.binding.ivArrow.setImageResource(R.drawable.ng_arrow_down);
      } else {
        holder.binding.ivArrow.setImageResource(R.drawable.ng_arrow_right);
      }
    }
    holder.binding.tvCategoryName.setText(group.getCategoryName());
    holder.binding.orgTag.setVisibility(group.isFormOrg() ? View.VISIBLE : View.GONE);
    // The check box appears only on leaf groups; a group with sub-categories is chosen through one
    // of its children.
    holder.binding.selectCheck.setVisibility(hasChild ? View.GONE : View.VISIBLE);
    holder.binding.divider.setVisibility(showDivider ? View.VISIBLE : View.GONE);
    // Both branches set the checked state explicitly, since a recycled view would otherwise keep
    // the tick from the row it showed before. For example, a selection packed for group 2 ticks
    // only group 2, and never a child of group 2.
    if (ExpandableListView.getPackedPositionType(selectedPosition)
        == ExpandableListView.PACKED_POSITION_TYPE_GROUP
        && ExpandableListView.getPackedPositionGroup(selectedPosition) == groupPosition) {
      holder.binding.selectCheck.setChecked(true);
    } else {
      holder.binding.selectCheck.setChecked(false);
    }
    return convertView;
  }

  @Override
  public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
      View convertView, ViewGroup parent) {
    ChildViewHolder holder;
    if (convertView == null) {
      convertView = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.ng_dish_sub_category_select_item, parent, false);
      holder = new ChildViewHolder(convertView);
      convertView.setTag(holder);
    } else {
      holder = (ChildViewHolder) convertView.getTag();
    }
    DishCategoryTO item = (DishCategoryTO) this.getChild(groupPosition, childPosition);
    holder.binding.tvCategoryName.setText(item.getCategoryName());
    holder.binding.orgTag.setVisibility(item.isFormOrg() ? View.VISIBLE : View.GONE);
    // Only the last child shows a divider, which closes the block under its expanded group.
    holder.binding.divider.setVisibility(isLastChild ? View.VISIBLE : View.GONE);
    // A child is ticked only when the type, group index and child index all match; for a selection
    // packed for child (0,1), only the second child of the first group is ticked.
    if (ExpandableListView.getPackedPositionType(selectedPosition)
        == ExpandableListView.PACKED_POSITION_TYPE_CHILD
        && ExpandableListView.getPackedPositionGroup(selectedPosition) == groupPosition
        && ExpandableListView.getPackedPositionChild(selectedPosition) == childPosition) {
      holder.binding.selectCheck.setChecked(true);
    } else {
      holder.binding.selectCheck.setChecked(false);
    }
    return convertView;
  }

  @Override
  public boolean areAllItemsEnabled() {
    return true;
  }

  @Override
  public boolean isChildSelectable(int groupPosition, int childPosition) {
    return true;
  }

  /**
   * The holder only carries the data binding through the view's tag; none of the RecyclerView
   * machinery is used here.
   */
  static class GroupViewHolder extends RecyclerView.ViewHolder {

    CategoryGroupItemBinding binding;

    public GroupViewHolder(View convertView) {
      super(convertView);
      this.binding = CategoryGroupItemBinding.bind(convertView);
    }
  }

  static class ChildViewHolder extends RecyclerView.ViewHolder {

    CategoryChildItemBinding binding;

    public ChildViewHolder(View convertView) {
      super(convertView);
      this.binding = CategoryChildItemBinding.bind(convertView);
    }
  }
}
