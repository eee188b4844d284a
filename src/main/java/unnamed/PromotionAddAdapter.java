/*
 * Multitype item binder that shows each PromotionAddVo in its own row and reports the item of a
 * tapped row to a callback. onCreateViewHolder inflates the row, and the ViewHolder sets its click
 * listener once. onBindViewHolder only swaps the item held by the row's binding, so a tap always
 * acts on the item bound last. setAddCallback must run before the first tap on a bound row, or the
 * tap throws.
 */
package unnamed;

import kotlin.Unit;
import me.drakeet.multitype.ItemViewBinder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class PromotionAddAdapter extends ItemViewBinder<PromotionAddVo, PromotionAddAdapter.ViewHolder> {
    private Function1<? super PromotionAddVo, Unit> addCallback;

    @NotNull
    @Override
    protected ViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflates with the parent's context and attachToRoot false, because the RecyclerView adds
        // the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ng_promotion_add_list_item, parent, false);
        Intrinsics.checkNotNull(itemView);
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(@NotNull ViewHolder holder, @NotNull PromotionAddVo item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        holder.bind(item);
    }

    public final void setAddCallback(@NotNull Function1<? super PromotionAddVo, Unit> consumer) {
        Intrinsics.checkNotNullParameter(consumer, "callback");
        this.addCallback = consumer;
    }

    /**
     * Inner rather than static, so the click listener reads the adapter's current addCallback at
     * the moment of the tap.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private PromotionAddListItemBinding binding;

        public ViewHolder(@NotNull View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            this.binding = PromotionAddListItemBinding.inflate(itemView);
            itemView.setOnClickListener(view -> {
                PromotionAddVo item = binding.getItem();
                if (item != null) {
                    Function1<? super PromotionAddVo, Unit> callback = addCallback;
                    if (callback == null) {
                        // Throws when setAddCallback has not been called yet. Rows with no bound
                        // item never reach this check.
                        Intrinsics.throwUninitializedPropertyAccessException("mAddCallback");
                        callback = null;
                    }
                    callback.invoke(item);
                }
            });
        }

        public final void bind(@NotNull PromotionAddVo promotionItem) {
            Intrinsics.checkNotNullParameter(promotionItem, "item");
            binding.setItem(promotionItem);
        }
    }
}
