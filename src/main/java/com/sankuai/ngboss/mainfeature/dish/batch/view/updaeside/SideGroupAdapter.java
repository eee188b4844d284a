/*
 * Renders the group-name String rows of the side list by inflating a group item layout and writing
 * the string into its name text.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.view.updaeside;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.databinding.SideGroupItemBinding;

import me.drakeet.multitype.ItemViewBinder;

public class SideGroupAdapter extends ItemViewBinder {

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        // The cast relies on the registration in SetSideFragment, which routes String items to
        // this binder.
        bindName(((SideGroupViewHolder) holder), (String) item);
    }

    protected SideGroupViewHolder createHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.ng_dish_menu_batch_set_side_group_item_layout, parent, false);
        return new SideGroupViewHolder(view);
    }

    class SideGroupViewHolder extends RecyclerView.ViewHolder {
        SideGroupItemBinding binding;

        SideGroupViewHolder(View view) {
            super(view);
            // The binding is created once per holder, so a rebind only sets the text.
            binding = SideGroupItemBinding.bind(view);
        }

        public void setName(String s) {
            binding.nameText.setText(s);
        }

    }

    protected void bindName(SideGroupViewHolder holder, String s) {
        holder.setName(s);
    }
}
