package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.dish.timeinterval.view.NoScrollLineLayoutManager;

import org.jetbrains.annotations.NotNull;

/**
 * Each row binds one CategoryItem and lists its items in a nested RecyclerView.
 */
public final class TimeIntervalAdapter extends BaseListAdapter2<CategoryItem, TimeIntervalAdapter.TimeIntervalViewHolder> {

    @Override
    protected void onBindViewHolder(@NotNull TimeIntervalViewHolder holder, @NotNull CategoryItem item) {
        fj6.f(holder, "holder");
        fj6.f(item, "item");
        holder.bind(item);
    }

    @NotNull
    @Override
    protected TimeIntervalViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        fj6.f(inflater, "inflater");
        fj6.f(parent, "parent");
        // attachToParent is false because RecyclerView attaches row views itself.
        DishPublishDetailItemBinding binding = DishPublishDetailItemBinding.inflate(inflater, parent, false);
        fj6.e(binding, "inflate(...)");
        return new TimeIntervalViewHolder(binding);
    }

    public final class TimeIntervalViewHolder extends RecyclerView.ViewHolder {

        @NotNull
        private final DishPublishDetailItemBinding binding;

        @NotNull
        private ni8 intervalAdapter;

        public TimeIntervalViewHolder(@NotNull DishPublishDetailItemBinding mBinding) {
            super(mBinding.getRoot());
            fj6.f(mBinding, "mBinding");
            this.binding = mBinding;
            // One nested adapter per holder, created once and reused each time the holder is
            // rebound.
            this.intervalAdapter = new ni8();

            intervalAdapter.h(SkuPriceInfo.class, new ItemBindingAdapter());
            // The inner list does not scroll on its own, so gestures go to the outer list.
            mBinding.recyclerView.setNestedScrollingEnabled(false);

            RecyclerView recyclerView = mBinding.recyclerView;
            Context context = this.itemView.getContext();
            fj6.e(context, "getContext(...)");
            recyclerView.setLayoutManager(new NoScrollLineLayoutManager(context, false));

            mBinding.recyclerView.setAdapter(intervalAdapter);
        }

        public final void bind(@NotNull CategoryItem item) {
            fj6.f(item, "item");
            binding.setViewModel(item);
            // Binds immediately instead of on the next frame, so a recycled row never shows the
            // previous item.
            binding.executePendingBindings();
            intervalAdapter.j(item.getItems());
            // The whole inner list is refreshed on every bind.
            intervalAdapter.notifyDataSetChanged();
        }
    }
}
