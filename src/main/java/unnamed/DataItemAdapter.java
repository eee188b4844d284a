/*
 * onCreateViewHolder inflates one BaseMultiDishBinding per row and wraps it in a
 * BindingViewHolder. onBindViewHolder then reuses that stored binding to push each item in, so no
 * view lookup happens per bind.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.MultiPriceVO;

import me.drakeet.multitype.ItemViewBinder;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapter that shows each MultiPriceVO in a time multi-price row, handing the whole item to the
 * row's price view.
 */
public final class DataItemAdapter extends ItemViewBinder<MultiPriceVO, DataItemAdapter.BindingViewHolder> {
    @Override
    protected void onBindViewHolder(@NotNull final BindingViewHolder holder, @NotNull final MultiPriceVO item) {
        holder.getBinding().multiPriceView.setData(item);
    }

    @NotNull
    @Override
    protected BindingViewHolder onCreateViewHolder(@NotNull final LayoutInflater inflater, @NotNull final ViewGroup parent) {
        // attachToParent is false because the list attaches the row itself; attaching here would
        // add the view twice.
        final BaseMultiDishBinding inflate = BaseMultiDishBinding.inflate(inflater, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new BindingViewHolder(inflate);
    }

    /**
     * Not static, so each holder keeps a reference to the adapter that created it.
     */
    public final class BindingViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final BaseMultiDishBinding binding;

        public BindingViewHolder(@NotNull final BaseMultiDishBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @NotNull
        public final BaseMultiDishBinding getBinding() {
            return binding;
        }
    }
}
