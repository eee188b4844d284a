/*
 * Renders each StoreBoxDetailTO as a row in a MultiType RecyclerView list. onCreateViewHolder
 * inflates the row binding and wraps it in a holder. onBindViewHolder hands the item to that
 * holder, which puts a one-based box number and the item on the binding.
 */
package unnamed;

import me.drakeet.multitype.ItemViewBinder;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.setting.model.StoreBoxDetailTO;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class StoreBoxDetailAdapter extends ItemViewBinder<StoreBoxDetailTO, StoreBoxDetailAdapter.StoreBoxDetailViewHolder> {
    @NotNull
    @Override
    protected StoreBoxDetailViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Passing false leaves attaching the row to the RecyclerView itself.
        StoreBoxDetailItemBinding binding = StoreBoxDetailItemBinding.inflate(inflater, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new StoreBoxDetailViewHolder(binding);
    }

    @Override
    protected void onBindViewHolder(@NotNull StoreBoxDetailViewHolder holder, @NotNull StoreBoxDetailTO item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        holder.bind(item);
    }

    public final class StoreBoxDetailViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final StoreBoxDetailItemBinding binding;

        public final void bind(@NotNull StoreBoxDetailTO item) {
            Intrinsics.checkNotNullParameter(item, "item");
            // The number is taken at bind time: position 0 shows 1, and NO_POSITION (-1) shows 0.
            // Rows that are not rebound after inserts or removals keep their old number.
            binding.setBoxIndex(getAdapterPosition() + 1);
            binding.setBoxDetail(item);
        }

        public StoreBoxDetailViewHolder(@NotNull StoreBoxDetailItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "mBinding");
            this.binding = binding;
        }
    }
}
