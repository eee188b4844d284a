/*
 * Expandable-list adapter that shows categories as groups and their subcategories as children.
 * updateCategories copies the given list and rebuilds an id-to-position index, so findPosition can
 * locate any category or subcategory id. Views are recycled through a holder stored in each view's
 * tag. A group row is marked activated only when it is expanded and has children.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.sankuai.ngboss.mainfeature.dish.model.bean.BaseCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.CategoryTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.SubCategoryTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DishCategoryAdapter2 extends BaseExpandableListAdapter {

    /**
     * Owned copy of the caller's list. Its contents are replaced on each update, not shared with
     * the caller.
     */
    private List<CategoryTO> categories = new ArrayList<>();

    /**
     * Maps a category or subcategory id to a CategoryPosition built from its group index and child index.
     * Top-level categories use -1 as the child index.
     */
    private Map<Long, CategoryPosition> positionMap = new HashMap<>();

    public DishCategoryAdapter2() {
    }

    public void updateCategories(@NonNull List<CategoryTO> categories, boolean needNotify) {
        // Both structures are cleared before refilling, so ids from a previous list cannot resolve
        // to stale positions.
        this.categories.clear();
        this.positionMap.clear();
        this.categories.addAll(categories);
        int mainIndex = 0;
        int subIndex = 0;
        // Example: A(id 1, subs 11, 12) then B(id 2, no subs) gives 1→(0,-1), 11→(0,0), 12→(0,1),
        // 2→(1,-1). A repeated id keeps the last position written.
        for (CategoryTO item :
                categories) {
            positionMap.put(item.id, new CategoryPosition(mainIndex, -1));
            // The index follows the hasSubCategory flag, while getChildrenCount follows whether
            // getSubCategories is null.
            if (item.hasSubCategory) {
                // Child numbering restarts at 0 for each group.
                subIndex = 0;
                for (BaseCategoryTO subItem :
                        item.subCategories) {
                    positionMap.put(subItem.id, new CategoryPosition(mainIndex, subIndex));
                    subIndex++;
                }
            }
            mainIndex++;
        }
        // Passing false lets the caller refresh the list itself at a later point.
        if (needNotify) {
            notifyDataSetChanged();
        }
    }

    public void setCategories(@NonNull List<CategoryTO> categories) {
        updateCategories(categories, true);
    }

    @Nullable
    public CategoryPosition findPosition(long id) {
        return positionMap.get(id);
    }

    @Override
    public int getGroupCount() {
        return categories.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Reports 0 children for a null group or a null subcategory list.
        return categories.get(groupPosition) == null || categories.get(groupPosition).getSubCategories() == null ? 0 : categories.get(groupPosition).getSubCategories().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return categories.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Relies on getChildrenCount having returned a nonzero count for this group, since the
        // subcategory list is dereferenced directly.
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
        // Ids are declared unstable, so the list does not match rows across data changes by id.
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        CategoryViewHolder viewHolder;
        // A fresh row is inflated and gets its holder as tag. A recycled row reuses the holder
        // already in its tag.
        if (convertView == null) {
            convertView = LayoutInflater
                    .from(parent.getContext()).inflate(LayoutRes4.ng_dish_category_layout, parent, false);
            viewHolder = new CategoryViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CategoryViewHolder) convertView.getTag();
        }
        CategoryTO item = (CategoryTO) getGroup(groupPosition);
        viewHolder.binding.categoryView.setText(item.name);
        // A collapsed group, or an expanded one with no children, is shown not activated.
        if (isExpanded && getChildrenCount(groupPosition) > 0) {
            convertView.setActivated(true);
        } else {
            convertView.setActivated(false);
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        SubCategoryViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater
                    .from(parent.getContext()).inflate(LayoutRes4.ng_dish_subcategory_layout, parent, false);
            viewHolder = new SubCategoryViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SubCategoryViewHolder) convertView.getTag();
        }
        // Children are expected to be SubCategoryTO instances. Any other subtype fails this cast.
        SubCategoryTO item = (SubCategoryTO) getChild(groupPosition, childPosition);
        viewHolder.binding.subCategoryView.setText(item.name);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    static class CategoryViewHolder extends RecyclerView.ViewHolder {

        DishCategoryBinding binding;


        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = DishCategoryBinding.bind(itemView);
        }
    }

    static class SubCategoryViewHolder extends RecyclerView.ViewHolder {

        DishSubCategoryBinding binding;

        public SubCategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = DishSubCategoryBinding.bind(itemView);
        }
    }
}
