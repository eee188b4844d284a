/*
 * Binds LunchBoxItem rows for a MultiType list. Each holder inflates
 * LayoutRes4.ng_dish_lunch_box_item, sets the item on its data binding and forwards taps to an
 * optional listener. The static DishLunchBoxFragment.boxSaleByOrder flag decides at bind time
 * whether the row's image shows.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.dish.parameters.ui.DishLunchBoxFragment;

import me.drakeet.multitype.ItemViewBinder;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.LunchBoxItem;

public class LunchBoxAdapter extends ItemViewBinder<LunchBoxItem, LunchBoxAdapter.LunchBoxViewHolder> {
    private OnLunchBoxClickListener clickListener;

    @NonNull
    @Override
    protected LunchBoxViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View view = inflater.inflate(LayoutRes4.ng_dish_lunch_box_item, parent, false);

        return new LunchBoxViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull LunchBoxViewHolder holder, @NonNull LunchBoxItem item) {
        holder.bind(item);
    }

    class LunchBoxViewHolder extends RecyclerView.ViewHolder {
        private LunchBoxItemBinding binding;

        LunchBoxViewHolder(View view) {
            super(view);
            binding = LunchBoxItemBinding.bind(view);
        }

        private void onItemClicked(LunchBoxItem item, View view) {
            if (clickListener != null) {
                clickListener.onLunchBoxClick(item);
            }
        }

        void bind(LunchBoxItem item) {
            binding.setLunchBoxItem(item);

            // A new lambda per bind captures the current item, so a recycled holder reports the
            // item it now shows.
            binding.setOnClickListener(view -> onItemClicked(item, view));
            // INVISIBLE keeps the image's space, so the row layout is the same in both modes; the
            // flag is read only here, so a change reaches rows when they are next bound.
            if (DishLunchBoxFragment.boxSaleByOrder) {
                binding.imageView.setVisibility(View.INVISIBLE);
            } else {
                binding.imageView.setVisibility(View.VISIBLE);
            }
            // Applies the bindings now rather than on the next frame.
            binding.executePendingBindings();
        }
    }

    public void setClickListener(OnLunchBoxClickListener listener) {
        this.clickListener = listener;
    }

    public interface OnLunchBoxClickListener {
        void onLunchBoxClick(LunchBoxItem item);
    }
}
