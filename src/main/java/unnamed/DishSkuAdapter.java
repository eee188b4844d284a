/*
 * MultiType item binder that inflates one spec row per DishSkuTO and binds it through
 * DishSkuBinding. On each bind, the row's check container is shown or hidden from showCheck, the
 * item is set, and the bindings run at once.
 */
package unnamed;

import me.drakeet.multitype.ItemViewBinder;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.dish.model.bean.DishSkuTO;

public class DishSkuAdapter extends ItemViewBinder<DishSkuTO, DishSkuAdapter.DishSkuViewHolder> {
    /**
     * Read only when a row binds, so a change shows on rows bound afterwards; rows already on
     * screen need a rebind.
     */
    public boolean showCheck;

    @NonNull
    @Override
    protected DishSkuViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToParent is false because RecyclerView adds the row to the parent itself.
        return new DishSkuViewHolder(DataBindingUtil.inflate(inflater, R.layout.ng_dish_add_spec_cell, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull DishSkuViewHolder viewHolder, @NonNull DishSkuTO itemData) {
        viewHolder.bind(itemData);
    }


    /**
     * Inner rather than static, so bind can read the adapter's showCheck.
     */
    class DishSkuViewHolder extends RecyclerView.ViewHolder {
        DishSkuBinding binding;

        DishSkuViewHolder(DishSkuBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(DishSkuTO dishSkuTO) {
            binding.llDishBox.setVisibility(showCheck ? View.VISIBLE : View.GONE);
            binding.setDishSku(dishSkuTO);
            // Bindings run now instead of on the next frame, so a recycled row does not show the
            // previous item's data during layout.
            binding.executePendingBindings();
        }
    }
}
