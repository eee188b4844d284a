/*
 * Binds one SKU row in a multi-type list. onCreateViewHolder inflates the row binding and wraps it
 * in a holder, and onBindViewHolder fills the row from the item. Sale status and the weighing flag
 * control two tag views and the divider between them. Count, percent and banquet cost price are
 * shown as text.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import me.drakeet.multitype.ItemViewBinder;
import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils;
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.SkuTO;

import org.jetbrains.annotations.NotNull;

public final class SkuAdapter extends ItemViewBinder<SkuTO, SkuAdapter.DishViewHolder> {
   @Override
   @SuppressLint({"SetTextI18n"})
   protected void onBindViewHolder(@NotNull SkuAdapter.DishViewHolder holder, @NotNull SkuTO item) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      Intrinsics.checkNotNullParameter(item, "item");
      // The item's name goes into the view bound as unitText.
      holder.getBinding().unitText.setText(item.getName());
      TextView tagView = holder.getBinding().remarkText;
      // The string is only the label used in the null-check error message.
      Intrinsics.checkNotNullExpressionValue(tagView, "ngDishStateTag");
      Integer saleStatus = item.getSaleStatus();
      // Shown only when sale status is exactly 1; null or any other value hides it.
      UiUtils.setViewVisible(tagView, saleStatus != null && saleStatus.intValue() == 1);
      tagView = holder.getBinding().tagText;
      Intrinsics.checkNotNullExpressionValue(tagView, "ngDishWeightTag");
      Integer canWeight = item.getCanWeight();
      // Shown only when canWeight is exactly 1, using the same rule as the sale-status tag.
      UiUtils.setViewVisible(tagView, canWeight != null && canWeight.intValue() == 1);
      View splitView = holder.getBinding().divider;
      Intrinsics.checkNotNullExpressionValue(splitView, "tagSplit");
      boolean showSplit;
      // The divider appears only when both tags show, as with status 1 and weighable 1. If either
      // value is null or not 1, the divider is hidden.
      label36: {
         Integer currentSaleStatus = item.getSaleStatus();
         if (currentSaleStatus != null && currentSaleStatus.intValue() == 1) {
            Integer currentCanWeight = item.getCanWeight();
            if (currentCanWeight != null && currentCanWeight.intValue() == 1) {
               showSplit = true;
               break label36;
            }
         }

         showSplit = false;
      }

      UiUtils.setViewVisible(splitView, showSplit);
      // The count is formatted by formatMilliUnits and followed by a space and the unit name; a
      // null unit name prints as "null".
      holder.getBinding().countText.setText(UiUtils.formatMilliUnits(item.getCount()) + " " + item.getUnitName());
      // The percent is printed as is with a percent sign; for example, 30 gives "30%".
      holder.getBinding().priceText.setText(item.getPercent() + "%");
      TextView costView = holder.getBinding().nameText;
      Number costPrice = item.getBanquetCostPrice();
      String costText;
      // A missing cost price, or a null result from formatting, shows a dash instead.
      if (costPrice == null || (costText = NgPriceUtils.formatWithThousandsSeparator(costPrice.longValue())) == null) {
         costText = "—";
      }

      costView.setText(costText);
   }

   @Override
   @NotNull
   protected SkuAdapter.DishViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      Intrinsics.checkNotNullParameter(parent, "parent");
      // Inflated without attaching to the parent, because the list attaches each row itself.
      BanquetMenuDetailDishItemBinding binding = BanquetMenuDetailDishItemBinding.inflate(inflater, parent, false);
      Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
      return new SkuAdapter.DishViewHolder(binding);
   }

   /**
    * Inner class, so each holder keeps a reference to its adapter. It exposes the row binding for
    * onBindViewHolder.
    */
   public final class DishViewHolder extends RecyclerView.ViewHolder {
      @NotNull
      private final BanquetMenuDetailDishItemBinding binding;

      public DishViewHolder(@NotNull BanquetMenuDetailDishItemBinding binding) {
         super(binding.getRoot());
         Intrinsics.checkNotNullParameter(binding, "mBinding");
         this.binding = binding;
      }

      @NotNull
      public final BanquetMenuDetailDishItemBinding getBinding() {
         return this.binding;
      }
   }
}
