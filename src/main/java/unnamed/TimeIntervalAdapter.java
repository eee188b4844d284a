/*
 * Binds each CategoryItem to a data-bound row that contains a nested list of SkuPriceInfo entries.
 * onCreateViewHolder inflates the binding. The holder then builds its own MultiTypeAdapter and
 * wires up the nested RecyclerView once. onBindViewHolder passes the item to bind, which sets the
 * view model and replaces the nested items.
 */
package unnamed;

import me.drakeet.multitype.ItemViewBinder;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.dish.timeinterval.view.NoScrollLineLayoutManager;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import me.drakeet.multitype.MultiTypeAdapter;

public final class TimeIntervalAdapter extends ItemViewBinder<CategoryItem, TimeIntervalAdapter.TimeIntervalViewHolder> {

    @Override
    protected void onBindViewHolder(@NotNull TimeIntervalViewHolder holder, @NotNull CategoryItem item) {
        // These checks throw on null arguments, enforcing the @NotNull contract.
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        holder.bind(item);
    }

    @NotNull
    @Override
    protected TimeIntervalViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToParent is false because RecyclerView attaches item views itself.
        DishPublishDetailItemBinding binding = DishPublishDetailItemBinding.inflate(inflater, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new TimeIntervalViewHolder(binding);
    }

    public final class TimeIntervalViewHolder extends RecyclerView.ViewHolder {

        @NotNull
        private final DishPublishDetailItemBinding binding;

        @NotNull
        private MultiTypeAdapter intervalAdapter;

        public TimeIntervalViewHolder(@NotNull DishPublishDetailItemBinding mBinding) {
            super(mBinding.getRoot());
            Intrinsics.checkNotNullParameter(mBinding, "mBinding");
            this.binding = mBinding;
            // Each holder owns one nested adapter, created once and reused as the holder is
            // recycled; bind only swaps its items.
            this.intervalAdapter = new MultiTypeAdapter();

            intervalAdapter.register(SkuPriceInfo.class, new ItemBindingAdapter());
            // Nested scrolling is turned off so the inner list does not take scroll events from
            // the outer list.
            mBinding.recyclerView.setNestedScrollingEnabled(false);

            RecyclerView recyclerView = mBinding.recyclerView;
            Context context = this.itemView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            recyclerView.setLayoutManager(new NoScrollLineLayoutManager(context, false));

            mBinding.recyclerView.setAdapter(intervalAdapter);
        }

        public final void bind(@NotNull CategoryItem item) {
            Intrinsics.checkNotNullParameter(item, "item");
            binding.setViewModel(item);
            // Applies the new view model at once rather than on the next frame, so the row is up
            // to date before it is laid out.
            binding.executePendingBindings();
            intervalAdapter.setItems(item.getItems());
            // The whole nested list is replaced, so the whole list is refreshed.
            intervalAdapter.notifyDataSetChanged();
        }
    }
}
