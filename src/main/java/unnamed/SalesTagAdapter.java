/*
 * Item binder that shows each SalesTagState in a TagItemBinding layout and reports taps through an
 * optional integer callback. The adapter owns the listener, and each holder is an inner class that
 * reaches it through the enclosing adapter at click time. A listener set or replaced after holders
 * exist therefore still takes effect.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.dish.parameters.enums.DishTagType;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import me.drakeet.multitype.ItemViewBinder;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

public final class SalesTagAdapter extends ItemViewBinder<SalesTagState, SalesTagAdapter.SalesTagViewHolder> {
    /**
     * Null means taps are ignored; it can be set or changed at any time.
     */
    @Nullable
    private Function1<? super Integer, Unit> clickListener;

    @Nullable
    public final Function1<Integer, Unit> getClickListener() {
        // Unchecked cast that narrows the wildcard type for callers; the stored function still
        // accepts an Integer.
        return (Function1<Integer, Unit>)this.clickListener;
    }

    @Override
    protected void onBindViewHolder(@NotNull SalesTagViewHolder holder, @NotNull SalesTagState item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        holder.bind(item);
    }

    @Override
    @NotNull
    protected SalesTagViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(parent, "parent");
        TagItemBinding binding = TagItemBinding.inflate(inflater, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new SalesTagViewHolder(binding);
    }

    public final void setClickListener(@Nullable Function1<? super Integer, Unit> clickListener) {
        this.clickListener = clickListener;
    }

    public final class SalesTagViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final TagItemBinding binding;

        /** Reports the clicked tag's type, or the sales tag type when no model is bound. */
        private static final void handleClick(SalesTagAdapter adapter, SalesTagViewHolder holder, View view) {
            // The listener is looked up on each click; when it is null the click does nothing.
            Function1<Integer, Unit> listener = adapter.getClickListener();
            if (listener != null) {
                SalesTagState state = holder.binding.getModel();
                listener.invoke(state != null ? state.getType() : DishTagType.SALES_TAG.getType());
            }
        }

        public final void bind(@NotNull SalesTagState item) {
            Intrinsics.checkNotNullParameter(item, "item");
            // Only sets the model; executePendingBindings is not called, so the binding applies on
            // its own schedule.
            this.binding.setModel(item);
        }

        public SalesTagViewHolder(@NotNull TagItemBinding mBinding) {
            super(mBinding.getRoot());
            this.binding = mBinding;
            SalesTagViewHolder holder = this;
            // One listener is installed per holder at creation. It reads the bound model when
            // clicked, so it stays correct after the holder is rebound to another item.
            mBinding.getRoot().setOnClickListener(view -> handleClick(SalesTagAdapter.this, holder, view));
        }

    }
}
