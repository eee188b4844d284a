package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsCategoryBaseTO;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import me.drakeet.multitype.ItemViewBinder;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Shows one dish category of a promotion being edited (GoodsCategoryBaseTO) as a row of the
 * ng_category_item_view layout: its name and the delete icon. A click on the icon hands the
 * category to the delete listener; the page removes it from its rule.
 */
public final class GoodsCategoryItemBinder extends ItemViewBinder<GoodsCategoryBaseTO, GoodsCategoryItemBinder.ViewHolder> {

    @Nullable
    private Function1<? super GoodsCategoryBaseTO, Unit> onDeleteClickListener;

    public final void setOnDeleteClickListener(@Nullable Function1<? super GoodsCategoryBaseTO, Unit> onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    @NotNull
    @Override
    protected ViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        return new ViewHolder(GoodsCategoryItemBinding.inflate(inflater, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NotNull ViewHolder holder, @NotNull final GoodsCategoryBaseTO item) {
        holder.binding.setGoodsCategory(item);
        holder.binding.imageView.setVisibility(View.VISIBLE);
        holder.binding.imageView.setOnClickListener(v -> {
            if (onDeleteClickListener != null) {
                onDeleteClickListener.invoke(item);
            }
        });
        holder.binding.executePendingBindings();
    }

    /**
     * Holds the row's binding.
     */
    static final class ViewHolder extends RecyclerView.ViewHolder {
        final GoodsCategoryItemBinding binding;

        ViewHolder(@NotNull GoodsCategoryItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
