/*
 * Expandable list adapter for a two-level category list, where each CategoryTO is a group and its
 * subcategories are its children. setCategoriesAndNotify copies the input into its own list and
 * rebuilds an id-to-position map. getPosition uses that map to turn a category or subcategory id
 * into group and child indexes. Row views are reused through holders kept in each view's tag.
 */
package com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishcategory;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.sankuai.ngboss.R2;
import com.sankuai.ngboss.databinding.DishCategoryItemBinding;
import com.sankuai.ngboss.databinding.DishSubcategoryItemBinding;
import com.sankuai.ngboss.mainfeature.dish.model.bean.CategoryTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.SubCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishCategoryIndex;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CategoryAdapter extends BaseExpandableListAdapter {

    /**
     * Owned copy: the caller's list is copied in, not kept.
     */
    private List<CategoryTO> categories = new ArrayList<>();
    /**
     * Category and subcategory ids share one map, so when an id repeats the later entry replaces
     * the earlier one.
     */
    private Map<Long, DishCategoryIndex> categoryPositions = new HashMap<>();


    /**
     * Always refreshes the attached list.
     */
    public void setCategories(List<CategoryTO> categories) {
        setCategoriesAndNotify(categories, true);
    }


    /**
     * Passing notify as false rebuilds the data without calling notifyDataSetChanged, leaving the
     * refresh to the caller.
     */
    public void setCategoriesAndNotify(List<CategoryTO> categories, boolean notify) {
        this.categories.clear();
        this.categoryPositions.clear();
        this.categories.addAll(categories);
        // 计算分类及子分类id对应的索引位置
        int size = categories.size();
        for (int i = 0; i < size; i++) {
            CategoryTO category = categories.get(i);
            // Top-level entries use child index -1; e.g. the second subcategory of group 0 maps to
            // (0, 1).
            categoryPositions.put(category.id, new DishCategoryIndex(i, -1));
            // Indexing follows hasSubCategory, while getChildrenCount reads the subCategories list
            // directly.
            if (category.hasSubCategory) {
                int subSize = category.subCategories.size();
                for (int j = 0; j < subSize; j++) {
                    SubCategoryTO subCategoryTO = category.subCategories.get(j);
                    categoryPositions.put(subCategoryTO.id, new DishCategoryIndex(i, j));
                }
            }
        }
        if (notify) {
            notifyDataSetChanged();
        }

    }

    public DishCategoryIndex getPosition(long dishCategoryId) {
        // Returns null for an id not present in the last list set.
        return categoryPositions.get(dishCategoryId);
    }


    @Override
    public int getGroupCount() {
        return categories.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null group or a null subcategory list counts as zero children.
        return categories.get(groupPosition) == null
                || categories.get(groupPosition).getSubCategories() == null
                ? 0 : categories.get(groupPosition).getSubCategories().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return categories.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return categories.get(groupPosition).getSubCategories().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return categories.get(groupPosition).id;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return categories.get(groupPosition).getSubCategories().get(childPosition).id;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        CategoryViewHolder vh;
        // Inflates and binds a row only when no view is being reused, and stores the holder in the
        // tag so later calls skip the binding lookup.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R2.Layout2.ng_dish_category_layout, parent, false);
            vh = new CategoryViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (CategoryViewHolder) convertView.getTag();
        }

        CategoryTO item = (CategoryTO) getGroup(groupPosition);
        vh.binding.nameText.setText(item.name);

        // Marked activated only when the group is expanded and has at least one child.
        convertView.setActivated(isExpanded && getChildrenCount(groupPosition) > 0);

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        SubCategoryViewHolder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R2.Layout2.ng_dish_subcategory_layout, parent, false);
            vh = new SubCategoryViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (SubCategoryViewHolder) convertView.getTag();
        }
        SubCategoryTO item = (SubCategoryTO) getChild(groupPosition, childPosition);
        vh.binding.nameText.setText(item.name);

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every subcategory row is selectable.
        return true;
    }

    /**
     * Extends RecyclerView.ViewHolder only to hold the row binding; this adapter reuses views
     * through tags.
     */
    static class CategoryViewHolder extends RecyclerView.ViewHolder {
        DishCategoryItemBinding binding;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            binding = DishCategoryItemBinding.bind(itemView);
        }
    }


    static class SubCategoryViewHolder extends RecyclerView.ViewHolder {
        DishSubcategoryItemBinding binding;

        public SubCategoryViewHolder(View itemView) {
            super(itemView);
            binding = DishSubcategoryItemBinding.bind(itemView);
        }
    }
}
