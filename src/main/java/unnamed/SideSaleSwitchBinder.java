package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import me.drakeet.multitype.ItemViewBinder;

/**
 * List row for the side-dish sale switch: shows a {@link DishSideCategoryState} in a switch line
 * and reports each change of the switch to the listener.
 */
public final class SideSaleSwitchBinder extends ItemViewBinder<DishSideCategoryState, SideSaleSwitchBinder.ViewHolder> {

    @Nullable
    private Function1<? super Boolean, Unit> listener;

    /**
     * Sets the function called with the switch's new state.
     */
    public void setListener(@Nullable Function1<? super Boolean, Unit> listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(SingleSaleItemBinding.inflate(inflater, parent, false));
    }

    /**
     * Replaces the previous switch listener with one that does nothing, binds the state and sets
     * the switch listener afterwards, so binding the loaded value reports nothing.
     */
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull DishSideCategoryState item) {
        holder.binding.switchLine.setOnCheckChangedListener((button, isChecked) -> {
        });
        holder.binding.setViewModel(item);
        holder.binding.executePendingBindings();
        holder.binding.switchLine.setOnCheckChangedListener((button, isChecked) -> {
            if (listener != null) {
                listener.invoke(isChecked);
            }
        });
    }

    /**
     * Holds the switch row's binding.
     */
    static final class ViewHolder extends RecyclerView.ViewHolder {
        final SingleSaleItemBinding binding;

        ViewHolder(SingleSaleItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
