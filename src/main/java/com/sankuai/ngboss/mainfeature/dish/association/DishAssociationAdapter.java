/*
 * Shows suggested names as a RecyclerView list with one clickable text item per string, and
 * reports a tapped name through a callback. setItems replaces the list contents, and each holder
 * writes its string into the item binding. The click listener reads the name back from that
 * binding, so the callback gets the string the holder was last bound to.
 */
package com.sankuai.ngboss.mainfeature.dish.association;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import unnamed.DishAssociationItemBinding;
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.DishItemCallback;

import java.util.ArrayList;
import java.util.List;

public class DishAssociationAdapter extends RecyclerView.Adapter {

    /**
     * setItems copies elements into this list, so later changes to the caller's list are not seen
     * here; getItems returns this same live list.
     */
    private List<String> items = new ArrayList<>();

    private DishItemCallback<String> itemClickCallback;

    /**
     * Read only in the holder constructor, so a change affects holders created afterwards, not
     * ones already built.
     */
    public int itemBackground = R.drawable.ng_dish_association_item_bg;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((DishAssociationViewHolder) holder, position);
    }

    /**
     * A null argument is ignored and keeps the current items, while an empty list clears them. No
     * notify call is made here, so the caller has to refresh the view.
     */
    public void setItems(List<String> data) {
        if (data == null) {

            return;
        }

        items.clear();
        items.addAll(data);
    }

    public DishAssociationViewHolder createHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.ng_dish_association_item, parent, false);

        return new DishAssociationViewHolder(view);
    }

    public void bindHolder(DishAssociationViewHolder holder, int position) {
        // A position outside the list is skipped, and the holder keeps whatever name it showed
        // before.
        if (position >= 0 && position < items.size()) {
            holder.bind(items.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickCallback(DishItemCallback<String> itemClickCallback) {
        this.itemClickCallback = itemClickCallback;
    }

    class DishAssociationViewHolder extends RecyclerView.ViewHolder {

        private DishAssociationItemBinding binding;

        public DishAssociationViewHolder(View itemView) {
            super(itemView);
            binding = DishAssociationItemBinding.bind(itemView);
            binding.nameText.setBackground(ResourceUtils.getDrawable(itemBackground));
            binding.nameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The callback is looked up at click time, so one set after the holders exist
                    // still receives clicks.
                    if (itemClickCallback != null) {

                        itemClickCallback.onItemClicked(binding.getDishName());
                    }
                }
            });
        }

        public void bind(String data) {
            binding.setDishName(data);
        }
    }

    public List<String> getItems(){
        return items;
    }
}
