/*
 * Binds GoodsPackageBargainRule items into ItemBinding rows for a multitype list. The row is
 * display only: it has no click handling and no forced flush of the data binding.
 */
package unnamed;

import me.drakeet.multitype.ItemViewBinder;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

/**
 * The holder sets the rule on its binding, and onBindViewHolder decides whether that happens.
 */
public final class ItemAdapter4 extends ItemViewBinder<GoodsPackageBargainRule, ItemAdapter4.ItemViewHolder> {

    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final ItemBinding binding;

        public final void bind(@NotNull GoodsPackageBargainRule goodsPackageBargainRule) {
            Intrinsics.checkNotNullParameter(goodsPackageBargainRule, "item");
            // executePendingBindings is not called, so the views update on the binding's next
            // scheduled pass and not at once.
            this.binding.setItem(goodsPackageBargainRule);
        }

        public ItemViewHolder(@NotNull ItemBinding itemBinding) {
            super(itemBinding.getRoot());
            Intrinsics.checkNotNullParameter(itemBinding, "binding");
            this.binding = itemBinding;
        }
    }

    @Override // unnamed.BaseListAdapter2
    protected void onBindViewHolder(@NotNull ItemAdapter4.ItemViewHolder itemViewHolder, @NotNull GoodsPackageBargainRule goodsPackageBargainRule) {
        Intrinsics.checkNotNullParameter(itemViewHolder, "holder");
        Intrinsics.checkNotNullParameter(goodsPackageBargainRule, "item");
        // A position of -1 (RecyclerView.NO_POSITION) means the holder is not attached to a
        // position, so binding is skipped.
        if (itemViewHolder.getAdapterPosition() != -1) {
            itemViewHolder.bind(goodsPackageBargainRule);
        }
    }

    @Override // unnamed.BaseListAdapter2
    @NotNull
    protected ItemAdapter4.ItemViewHolder onCreateViewHolder(@NotNull LayoutInflater layoutInflater, @NotNull ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        ItemBinding inflate = ItemBinding.inflate(layoutInflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new ItemViewHolder(inflate);
    }
}
