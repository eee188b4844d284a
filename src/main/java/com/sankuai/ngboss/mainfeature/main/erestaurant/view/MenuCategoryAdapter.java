package com.sankuai.ngboss.mainfeature.main.erestaurant.view;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.main.model.to.MenuCategoryTO;

import java.util.List;

/**
 * The e-restaurant list: one row a menu category, its name over its menu entries (MenuItemAdapter).
 * Row i is category i, the same order as the page's tabs.
 */
public class MenuCategoryAdapter extends RecyclerView.Adapter<MenuCategoryAdapter.CategoryViewHolder> {

    private List<MenuCategoryTO> categories;
    private MenuItemClickListener listener;
    private RecyclerView recyclerView;

    /**
     * The list this adapter fills; the rows' entry lists leave their scrolling to it.
     */
    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Receives the click on an entry that is not switched off (see MenuItemAdapter).
     */
    public void setOnItemClickListener(MenuItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces all categories and redraws the list.
     */
    public void setData(List<MenuCategoryTO> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ng_e_restaurant_category_item, parent, false);
        return new CategoryViewHolder(view, new MenuItemAdapter(listener), recyclerView == null);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        MenuCategoryTO category = categories.get(position);
        holder.nameText.setText(category.getCategoryName());
        holder.itemAdapter.setItems(category.getSubItemList());
    }

    @Override
    public int getItemCount() {
        return categories == null ? 0 : categories.size();
    }

    static class CategoryViewHolder extends RecyclerView.ViewHolder {

        private final TextView nameText;
        private final MenuItemAdapter itemAdapter;

        CategoryViewHolder(@NonNull View itemView, MenuItemAdapter itemAdapter, boolean ownScrolling) {
            super(itemView);
            nameText = itemView.findViewById(R.id.ng_e_restaurant_category_name);
            RecyclerView items = itemView.findViewById(R.id.ng_e_restaurant_category_items);
            items.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            items.setNestedScrollingEnabled(ownScrolling);
            items.setAdapter(itemAdapter);
            this.itemAdapter = itemAdapter;
        }
    }
}
