/*
 * Binds String items into rows for a multitype RecyclerView adapter. onCreateViewHolder inflates a
 * footer binding and wraps it in an ItemViewHolder, and onBindViewHolder hands each string to
 * bind, which sets it as the footer text. Each entry point rejects null arguments through
 * Intrinsics checks.
 */
package unnamed;

import me.drakeet.multitype.ItemViewBinder;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class StringAdapter extends ItemViewBinder<String, StringAdapter.ItemViewHolder> {

    public final class ItemViewHolder extends RecyclerView.ViewHolder {

        @NotNull
        private final DishBanquetFooterItemBinding binding;

        public ItemViewHolder(@NotNull DishBanquetFooterItemBinding dishBanquetFooterItemBinding) {
            // getRoot is called before the null check, so a null binding fails here with
            // NullPointerException rather than the named check.
            super(dishBanquetFooterItemBinding.getRoot());
            Intrinsics.checkNotNullParameter(dishBanquetFooterItemBinding, "mBinding");
            this.binding = dishBanquetFooterItemBinding;
        }

        public final void bind(@NotNull String str) {
            Intrinsics.checkNotNullParameter(str, "item");
            // The string goes to the binding's footer text property, which drives the row's
            // displayed text.
            this.binding.setFooterText(str);
        }
    }

    @Override
    protected void onBindViewHolder(@NotNull StringAdapter.ItemViewHolder holder, @NotNull String str) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(str, "item");
        holder.bind(str);
    }

    @Override
    @NotNull
    protected StringAdapter.ItemViewHolder onCreateViewHolder(@NotNull LayoutInflater layoutInflater, @NotNull ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // false leaves the view unattached, since the RecyclerView adds it to the parent itself.
        DishBanquetFooterItemBinding inflate = DishBanquetFooterItemBinding.inflate(layoutInflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new ItemViewHolder(inflate);
    }
}
