/*
 * Binds DishViewModel2 rows in a MultiType list. Each holder sets the model and this binder on the
 * row's data binding, and restricts the price field to decimal input capped by the model's maximum
 * price. The click methods forward the clicked view to the optional Listener set through
 * setListener.
 */
package unnamed;

import me.drakeet.multitype.ItemViewBinder;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils;

public class ItemBinder2 extends ItemViewBinder<DishViewModel2, ItemBinder2.ItemViewHolder> {
    /**
     * With no listener set, clicks are ignored.
     */
    public void onRemoveClick(View v) {
        if (listener != null) {
            listener.onRemove(v);
        }
    }

    public void onIncreaseClick(View v) {
        if (listener != null) {
            listener.onIncrease(v);
        }
    }

    public void onDecreaseClick(View v) {
        if (listener != null) {
            listener.onDecrease(v);
        }
    }

    @NonNull
    @Override
    protected ItemBinder2.ItemViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(
                R.layout.ng_dish_param_content_binder_item,
                parent,
                false);
        return new ItemViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ItemViewHolder holder, @NonNull DishViewModel2 model) {
        holder.bind(model);
    }

    /**
     * Non-static so bind can pass the enclosing binder through self().
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        private DishParamContentBinding binding;

        ItemViewHolder(View view) {
            super(view);
            binding = DishParamContentBinding.bind(view);
        }

        void bind(DishViewModel2 model) {
            binding.setParamViewModel(model);
            binding.setContentViewModel(self());
            // The number class with the decimal flag allows digits and a decimal point.
            binding.priceEdit.setInputType(android.text.InputType.TYPE_NUMBER_FLAG_DECIMAL | android.text.InputType.TYPE_CLASS_NUMBER);
            // The filter is applied again on every bind, so a recycled row takes the new model's
            // maximum price.
            NgPriceUtils.setDecimalInputFilter(binding.priceEdit.editText, model.getMaxPrice(), 2);
        }
    }

    public interface Listener {
        void onIncrease(View view);

        void onDecrease(View view);

        void onRemove(View view);
    }

    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    private ItemBinder2 self() {
        return this;
    }
}
