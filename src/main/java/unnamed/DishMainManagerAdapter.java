/*
 * Binds each dish-management item to an inflated row and turns taps into title callbacks. A tap on
 * layoutExtra sends the item's left title to the left listener, and a tap on layoutTop sends its
 * right title to the right listener. Listeners are read at tap time, so setting them after binding
 * still takes effect, and a null listener makes the tap do nothing.
 */
package unnamed;

import me.drakeet.multitype.ItemViewBinder;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.dish.view.vo.DishMainManagerItemVO;

public class DishMainManagerAdapter extends ItemViewBinder<DishMainManagerItemVO, DishMainManagerAdapter.ItemViewHolder> {

    private ItemSelectCallback<String> leftListener;
    private ItemSelectCallback<String> rightListener;

    @NonNull
    @Override
    protected DishMainManagerAdapter.ItemViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(LayoutRes4.ng_dish_main_manager_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ItemViewHolder holder, @NonNull DishMainManagerItemVO item) {
        holder.bind(item);
    }
    
    public void setLeftListener(ItemSelectCallback<String> listener) {
        this.leftListener = listener;
    }

    public void setRightListener(ItemSelectCallback<String> listener) {
        this.rightListener = listener;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        private DishMainManagerItemBinding binding;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // The binding wraps the row inflated in onCreateViewHolder, so its views exist before
            // bind runs.
            binding = DishMainManagerItemBinding.bind(itemView);
        }

        private void onLeftClicked(DishMainManagerItemVO item, View v) {
            if (leftListener != null) {
                leftListener.onItemSelected(item.getLeftTitle());
            }
        }

        private void onRightClicked(DishMainManagerItemVO item, View v) {
            if (rightListener != null) {
                rightListener.onItemSelected(item.getRightTitle());
            }
        }

        public void bind(DishMainManagerItemVO item) {
            binding.setItem(item);
            // Listeners are replaced on every bind so that a recycled row reports the item it now
            // shows, not the one it showed before.
            binding.layoutExtra.setOnClickListener(v -> onLeftClicked(item, v));
            binding.layoutTop.setOnClickListener(v -> onRightClicked(item, v));
        }

    }
}
