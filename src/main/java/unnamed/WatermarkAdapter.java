/*
 * MultiType item binder that shows each WatermarkState in a SingleSaleItemBinding row and reports
 * switch toggles to an optional callback that takes the new checked state.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import me.drakeet.multitype.ItemViewBinder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WatermarkAdapter extends ItemViewBinder<WatermarkState, WatermarkAdapter.ViewHolder> {

    @Nullable
    private Function1<? super Boolean, Unit> callback;

    @Nullable
    public final Function1<Boolean, Unit> getCallback() {
        // Unchecked cast; the only caller passes a Boolean, which the stored function accepts.
        return (Function1<Boolean, Unit>) this.callback;
    }

    @Override
    protected void onBindViewHolder(@NotNull ViewHolder holder, @NotNull WatermarkState item) {
        holder.bind(item);
    }

    @Override
    @NotNull
    protected ViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        // Not attached here, since the RecyclerView adds the holder's view itself.
        SingleSaleItemBinding binding = SingleSaleItemBinding.inflate(inflater, parent, false);
        return new ViewHolder(binding);
    }

    public final void setCallback(@Nullable Function1<? super Boolean, Unit> unaryFunction) {
        this.callback = unaryFunction;
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final SingleSaleItemBinding binding;

        public ViewHolder(@NotNull SingleSaleItemBinding mBinding) {
            super(mBinding.getRoot());
            this.binding = mBinding;
            mBinding.switchLine.setSwitchButtonClickable(true);
            // The callback is read at toggle time, so setCallback after holders exist still takes
            // effect; with no callback set the toggle is dropped.
            mBinding.switchLine.setOnCheckChangedListener((compoundButton, expectedWatermark) -> notifyCheckChanged(WatermarkAdapter.this, compoundButton, expectedWatermark));
        }

        /**
         * Only the new checked state is passed on, not the item or its position.
         */
        private static final void notifyCheckChanged(WatermarkAdapter adapter, CompoundButton compoundButton, boolean checked) {
            Function1<Boolean, Unit> callback = adapter.getCallback();
            if (callback != null) {
                callback.invoke(Boolean.valueOf(checked));
            }
        }

        public final void bind(@NotNull WatermarkState item) {
            // The row's views follow the item on the binding's next pass.
            this.binding.setViewModel(item);
        }
    }
}
