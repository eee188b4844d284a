/*
 * Binds a plain string item into a row inflated from the empty-item layout and shows the string in
 * its text view. While binding, the holder tags its row "last_item" when it sits at the adapter's
 * final position and "content_item" otherwise, which lets the list decoration add bottom spacing
 * under the last row.
 */
package com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishlist;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.databinding.NgDishMenuEmptyItemBinding;

import me.drakeet.multitype.ItemViewBinder;

public class EmptyItemBinder extends ItemViewBinder {

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        // The item must be a String; any other type fails the cast.
        bindText((EmptyItemViewHolder)holder, (String)item);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
       return createHolder(inflater, parent);
    }

    protected EmptyItemViewHolder createHolder(LayoutInflater inflater, ViewGroup parent) {
        return new EmptyItemViewHolder(
                inflater.inflate(R.layout.ng_dish_menu_empty_item, parent, false));
    }

    protected void bindText(EmptyItemViewHolder holder, String item) {
        holder.setContent(item);
    }

    class EmptyItemViewHolder extends RecyclerView.ViewHolder {

        NgDishMenuEmptyItemBinding binding;

        public EmptyItemViewHolder(View itemView) {
            super(itemView);
            binding = NgDishMenuEmptyItemBinding.bind(itemView);
        }

        public void setContent(String content) {
            binding.emptyText.setText(content);
            // Example: with 5 items, the row at position 4 is tagged "last_item" and rows 0 to 3
            // get "content_item".
            if (this.getAdapterPosition() == EmptyItemBinder.this.getAdapter().getItemCount() - 1) {
                itemView.setTag("last_item");
            } else {
                itemView.setTag("content_item");
            }
        }

    }

}
