/*
 * Renders the category header rows of a MultiType RecyclerView list. onCreateViewHolder inflates
 * the category layout into a CategoryViewHolder that holds its data binding. onBindViewHolder
 * casts back to that holder, sets the category VO on the binding, and tags the row root. Both
 * steps delegate to protected methods, so subclasses can change inflation or binding without
 * touching the library overrides.
 */
package com.sankuai.ngboss.mainfeature.dish.view.dishmenu.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.databinding.DishMenuCategoryItemBinding;
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.DishItemCallback;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishCategoryItemVO;

import me.drakeet.multitype.ItemViewBinder;

public class CategoryViewBinder extends ItemViewBinder<DishCategoryItemVO, RecyclerView.ViewHolder> {

    protected DishItemCallback<DishCategoryItemVO> callback;

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder viewHolder, DishCategoryItemVO item) {
        // The cast holds because onCreateViewHolder always returns the CategoryViewHolder built by
        // createViewHolder, and an override of createViewHolder must keep that return type.
        bindItem((CategoryViewBinder.CategoryViewHolder) viewHolder, item);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    protected CategoryViewBinder.CategoryViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.ng_dish_menu_category_item, parent, false);
        return new CategoryViewBinder.CategoryViewHolder(view);
    }

    protected void bindItem(CategoryViewBinder.CategoryViewHolder viewHolder, DishCategoryItemVO itemVO) {
        viewHolder.binding.setItem(itemVO);
        // The "title_item" tag marks header rows, while dish rows carry "last_item" or
        // "content_item", so code reading view tags can tell the row kinds apart.
        viewHolder.binding.getRoot().setTag("title_item");
    }

    public void setCallback(DishItemCallback<DishCategoryItemVO> callback) {
        this.callback = callback;
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        public DishMenuCategoryItemBinding binding;

        public CategoryViewHolder(View view) {
            super(view);
            this.binding = DishMenuCategoryItemBinding.bind(view);
        }
    }
}
