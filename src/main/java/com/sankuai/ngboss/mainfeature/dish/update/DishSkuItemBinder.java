/*
 * Binds DishSkuTO items into a multitype RecyclerView list. onCreateViewHolder wraps an inflated
 * ItemDishSkuBinding in a DishSkuViewHolder. onBindViewHolder casts the holder and item and passes
 * both to bindSku. The protected create and bind hooks let a subclass replace either step. The
 * shared showCheckbox flag is checked on every bind to decide whether each row shows its checkbox.
 */
package com.sankuai.ngboss.mainfeature.dish.update;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.databinding.ItemDishSkuBinding;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishSkuTO;

import me.drakeet.multitype.ItemViewBinder;

public class DishSkuItemBinder extends ItemViewBinder {

    /**
     * Read at bind time rather than creation time, so rows already on screen only pick up a change
     * once they are bound again.
     */
    public boolean showCheckbox;

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        DishSkuViewHolder viewHolder = (DishSkuViewHolder) holder;
        bindSku(viewHolder, (DishSkuTO) item);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return createSkuViewHolder(inflater, parent);
    }


    protected DishSkuViewHolder createSkuViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new DishSkuViewHolder(ItemDishSkuBinding.inflate(inflater, parent, false));
    }

    protected void bindSku(DishSkuViewHolder holder, DishSkuTO sku) {
        holder.bind(sku);
    }

    class DishSkuViewHolder extends RecyclerView.ViewHolder {

        ItemDishSkuBinding binding;

        DishSkuViewHolder(ItemDishSkuBinding binding) {
            super(binding.f());
            this.binding = binding;
        }

        void bind(DishSkuTO sku) {
            binding.checkbox.setVisibility(showCheckbox ? View.VISIBLE : View.GONE);
            binding.setSku(sku);
            binding.b();
        }
    }
}
