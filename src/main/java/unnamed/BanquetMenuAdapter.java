/*
 * Binds one BanquetMenuTO into a banquet menu detail header in a MultiType list.
 * onCreateViewHolder inflates the header binding and wraps it in a holder, and onBindViewHolder
 * copies the item's fields into that binding's text views through the holder's stored binding.
 */
package unnamed;

import me.drakeet.multitype.ItemViewBinder;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.BanquetMenuTO;
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.SkuTO;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class BanquetMenuAdapter extends ItemViewBinder<BanquetMenuTO, BanquetMenuAdapter.BanquetMenuViewHolder> {
    @Override
    @NotNull
    protected BanquetMenuViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToParent is false because the RecyclerView adds the row view to the parent itself.
        BanquetMenuDetailHeaderBinding inflate = BanquetMenuDetailHeaderBinding.inflate(inflater, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new BanquetMenuViewHolder(inflate);
    }

    @Override
    protected void onBindViewHolder(@NotNull BanquetMenuViewHolder holder, @NotNull BanquetMenuTO item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        BanquetMenuDetailHeaderBinding binding = holder.getBinding();
        // The whole item is handed to the binding as a variable, and the texts are then set
        // directly. The view names do not match the data: the price goes to labelTwoView and
        // getBelongStr to priceView, so check the layout before moving a field.
        binding.setBanquetMenu(item);
        TextView textView = binding.remarkView;
        textView.setText(item.getBanquetName());
        binding.labelTwoView.setText(PriceFormatKt.formatPrice(item.getPrice()));
        binding.countView.setText(item.getCategoryName());
        binding.tagView.setText(item.getCode());
        binding.priceView.setText(item.getBelongStr());
        binding.labelFourView.setText(item.getStateStr());
        TextView textView2 = binding.labelThreeView;
        Integer priceChangeSupport = item.getPriceChangeSupport();
        // Only a priceChangeSupport of exactly 1 shows 是. Null or any other value, such as 0 or 2,
        // shows 否, and the note below uses the same test to pick its shorter text.
        textView2.setText((priceChangeSupport == null || priceChangeSupport.intValue() != 1) ? "否" : "是");
        TextView textView3 = binding.statusView;
        Integer priceChangeSupport2 = item.getPriceChangeSupport();
        textView3.setText((priceChangeSupport2 == null || priceChangeSupport2.intValue() != 1) ? "注：做法和加料包含在餐标中，需确保菜单内菜品未配置必选做法、加料，否则会导致在收银端无法下单" : "注：做法和加料包含在餐标中");
        List<SkuTO> skuList = item.getSkuList();
        // A null sku list counts as 0, so three skus show (3) and a missing list shows (0).
        binding.labelOneView.setText("菜单内菜品 (" + (skuList != null ? skuList.size() : 0) + ")");
    }

    /**
     * This is a non-static inner class, so each holder also keeps a reference to its binder.
     */
    public final class BanquetMenuViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final BanquetMenuDetailHeaderBinding binding;

        public BanquetMenuViewHolder(@NotNull BanquetMenuDetailHeaderBinding mBinding) {
            super(mBinding.b());
            Intrinsics.checkNotNullParameter(mBinding, "mBinding");
            this.binding = mBinding;
        }

        @NotNull
        public final BanquetMenuDetailHeaderBinding getBinding() {
            return this.binding;
        }
    }
}
