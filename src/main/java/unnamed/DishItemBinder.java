package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Binds dish rows of a dish list; subclasses add selection by overriding bindItem,
 * isSelectable and getItemId.
 */
public class DishItemBinder extends ItemViewBinder<DishItemVO, DishItemBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(NgDishItemBinding.inflate(inflater, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull DishItemVO item) {
        bindItem(holder, item);
    }

    /**
     * Shows the dish in the row; the check box shows only for selectable rows.
     */
    protected void bindItem(@NonNull ViewHolder holder, @NonNull DishItemVO dishItem) {
        holder.binding.setItem(dishItem);
        holder.binding.executePendingBindings();
        holder.binding.checkBox.setVisibility(isSelectable(holder.getAdapterPosition()) ? View.VISIBLE : View.GONE);
    }

    /**
     * Whether the row at position can be selected; a plain dish list selects nothing.
     */
    public boolean isSelectable(int position) {
        return false;
    }

    /** Row holder of one dish. */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public final NgDishItemBinding binding;

        public ViewHolder(@NonNull NgDishItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
