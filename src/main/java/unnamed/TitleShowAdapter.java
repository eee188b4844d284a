/*
 * MultiType item binder that shows each String item as a title row. onCreateViewHolder inflates
 * the row and the holder binds it once; onBindViewHolder then pushes the string into that binding.
 */
package unnamed;

import me.drakeet.multitype.ItemViewBinder;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

/**
 * 标题
 */
public final class TitleShowAdapter extends ItemViewBinder<String, TitleShowAdapter.TitleViewHolder> {

    @Override
    protected void onBindViewHolder(@NotNull TitleShowAdapter.TitleViewHolder holder, @NotNull String dataItem) {
        // The Intrinsics checks fail fast, with an exception naming the parameter, when a null
        // arrives from a Java caller.
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(dataItem, "item");
        holder.bindTitle(dataItem);
    }

    @Override
    @NotNull
    protected TitleShowAdapter.TitleViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(parent, "parent");

        // attachToRoot is false because RecyclerView adds the row itself; parent still supplies
        // the layout params.
        View view = inflater.inflate(LayoutRes4.ng_goods_discount_show_title_item, parent, false);
        Intrinsics.checkNotNull(view);
        return new TitleShowAdapter.TitleViewHolder(view);
    }


    public static final class TitleViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private GoodsDiscountShowTitleItemBinding binding;

        public final void bindTitle(@NotNull String title) {
            Intrinsics.checkNotNullParameter(title, "title");
            this.binding.setTitle(title);
            // Runs the binding now rather than on the next frame, so a recycled row shows the new
            // title before it is measured and drawn.
            this.binding.executePendingBindings();
        }

        public TitleViewHolder(@NotNull View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            GoodsDiscountShowTitleItemBinding binding = GoodsDiscountShowTitleItemBinding.bind(itemView);
            Intrinsics.checkNotNullExpressionValue(binding, "bind(...)");
            this.binding = binding;
        }
    }
}
