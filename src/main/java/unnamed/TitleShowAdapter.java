package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;

/**
 * 标题
 */
public final class TitleShowAdapter extends BaseListAdapter2<String, TitleShowAdapter.TitleViewHolder> {

    @Override
    protected void bindViewHolder(@NotNull TitleShowAdapter.TitleViewHolder holder, @NotNull String dataItem) {
        fj6.f(holder, "holder");
        fj6.f(dataItem, "item");
        holder.bindTitle(dataItem);
    }

    @Override
    @NotNull
    protected TitleShowAdapter.TitleViewHolder createViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        fj6.f(inflater, "inflater");
        fj6.f(parent, "parent");

        // attachToRoot is false because the RecyclerView attaches the item view itself.
        View view = inflater.inflate(LayoutRes4.ng_goods_discount_show_title_item, parent, false);
        fj6.c(view);
        return new TitleShowAdapter.TitleViewHolder(view);
    }


    public static final class TitleViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private GoodsDiscountShowTitleItemBinding binding;

        public final void bindTitle(@NotNull String title) {
            fj6.f(title, "title");
            this.binding.setTitle(title);
            // Binds at once so a recycled row shows the new title in this bind pass, not on a
            // later frame.
            this.binding.executePendingBindings();
        }

        public TitleViewHolder(@NotNull View itemView) {
            super(itemView);
            fj6.f(itemView, "itemView");
            // The binding is created once per holder and reused on every bindTitle call.
            GoodsDiscountShowTitleItemBinding binding = GoodsDiscountShowTitleItemBinding.bind(itemView);
            fj6.e(binding, "bind(...)");
            this.binding = binding;
        }
    }
}
