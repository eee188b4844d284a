package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.promotion.model.GoodsCategoryBaseTO;

import me.drakeet.multitype.ItemViewBinder;

import org.jetbrains.annotations.NotNull;

/**
 * Shows one dish category of a promotion (GoodsCategoryBaseTO) as a read-only row of the
 * ng_category_item_view layout: its name, with the delete icon hidden.
 */
public final class GoodsCategoryBinder extends ItemViewBinder<GoodsCategoryBaseTO, GoodsCategoryBinder.ViewHolder> {

    @NotNull
    @Override
    protected ViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        return new ViewHolder(GoodsCategoryItemBinding.inflate(inflater, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NotNull ViewHolder holder, @NotNull GoodsCategoryBaseTO item) {
        holder.binding.setGoodsCategory(item);
        holder.binding.imageView.setVisibility(View.GONE);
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
