package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;

public final class PromotionAddAdapter extends BaseRecyclerAdapter<PromotionItem, PromotionAddAdapter.ViewHolder> {
    private im4<? super PromotionItem, UnitValue> addCallback;

    @NotNull
    @Override
    protected ViewHolder createViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        fj6.f(inflater, "inflater");
        fj6.f(parent, "parent");
        // The inflater argument is ignored in favour of the parent's context. attachToRoot stays
        // false because RecyclerView attaches item views itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ng_promotion_add_list_item, parent, false);
        fj6.c(itemView);
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindViewHolder(@NotNull ViewHolder holder, @NotNull PromotionItem item) {
        fj6.f(holder, "holder");
        fj6.f(item, "item");
        holder.bind(item);
    }

    public final void setAddCallback(@NotNull im4<? super PromotionItem, UnitValue> consumer) {
        fj6.f(consumer, "callback");
        this.addCallback = consumer;
    }

    public final class ViewHolder extends RecyclerView.a0 {
        @NotNull
        private PromotionAddListItemBinding binding;

        public ViewHolder(@NotNull View itemView) {
            super(itemView);
            fj6.f(itemView, "itemView");
            this.binding = PromotionAddListItemBinding.bind(itemView);
            // The item is read at click time, so a recycled holder reports whatever was bound
            // last. A click before any bind is ignored.
            itemView.setOnClickListener(view -> {
                PromotionItem item = binding.getItem();
                if (item != null) {
                    // Requires setAddCallback to have run before the first click on a bound item.
                    im4<? super PromotionItem, UnitValue> callback = addCallback;
                    if (callback == null) {
                        fj6.x("mAddCallback");
                        callback = null;
                    }
                    callback.invoke(item);
                }
            });
        }

        public final void bind(@NotNull PromotionItem promotionItem) {
            fj6.f(promotionItem, "item");
            binding.setItem(promotionItem);
        }
    }
}
