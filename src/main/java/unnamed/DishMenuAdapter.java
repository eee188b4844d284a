/*
 * Binds each String item to a RecyclerView row inflated from an empty-item layout, through the
 * multitype ItemViewBinder hooks. onCreateViewHolder inflates the row and wraps it in a holder
 * that binds its generated binding once. onBindViewHolder hands the text to the holder, which sets
 * it and tags the row by whether it sits at the last adapter position.
 */
package unnamed;

import me.drakeet.multitype.ItemViewBinder;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DishMenuAdapter extends ItemViewBinder<String, DishMenuAdapter.DishMenuViewHolder> {
    @Override
    protected void onBindViewHolder(@NonNull DishMenuViewHolder holder, @NonNull String item) {
        holder.bindText(item);
    }

    @NonNull
    @Override
    protected DishMenuViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        View view = inflater.inflate(LayoutRes4.ng_dish_menu_empty_item, parent, false);
        return new DishMenuViewHolder(view);
    }

    class DishMenuViewHolder extends RecyclerView.ViewHolder {
        com.sankuai.ngboss.databinding.NgDishMenuEmptyItemBinding binding;

        public DishMenuViewHolder(View itemView) {
            super(itemView);
            // The binding is looked up once per holder, so each later bindText only sets text.
            binding = com.sankuai.ngboss.databinding.NgDishMenuEmptyItemBinding.bind(itemView);
        }

        public void bindText(String text){
            // Tags are set on every bind because holders are recycled across positions, and a
            // stale tag would otherwise stay.
            binding.emptyText.setText(text);
            // The last row gets its own tag so it can be told apart from the others
            if (getAdapterPosition() == DishMenuAdapter.this.getAdapter().getItemCount() - 1) {
                itemView.setTag("last_item");
            } else {
                itemView.setTag("content_item");
            }
        }
    }
}
