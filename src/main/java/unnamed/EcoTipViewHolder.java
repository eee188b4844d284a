/*
 * Binds one selectable row of the NthDiscountSelectItemBinding layout. The subtitle always shows
 * the item text. The container is visible only for a selected item, and each such bind logs a view
 * event. The summary shows only when the item is selected and the version manager reports no valid
 * URL for the special-dish-weight switch.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class EcoTipViewHolder extends RecyclerView.ViewHolder {

  @NotNull
  private final NthDiscountSelectItemBinding binding;

  public final void bind(@NotNull DishSelection item) {
    Intrinsics.checkNotNullParameter(item, "item");

    binding.subtitle.setText(item.getText());
    // 0 and 8 are the values of View.VISIBLE and View.GONE, so an unselected row takes no space.
    int i = item.isSelected() ? 0 : 8;
    binding.container.setVisibility(i);
    if (i == 0) {
      Analytics3.trackView("b_eco_ip5p19gp_mv", "c_eco_qn8mnhi6");
    }

    boolean showSummary = item.isSelected() && !VersionManager.Companion.getInstance()
        .hasValidUrl(StoreFeatureSwitch.PROMOTION_SPECIAL_DISH_WEIGHT);
    binding.summary.setVisibility(showSummary ? 0 : 8);
  }

  public EcoTipViewHolder(@NotNull NthDiscountSelectItemBinding mBinder) {
    super(mBinder.getRoot());
    Intrinsics.checkNotNullParameter(mBinder, "mBinder");
    this.binding = mBinder;
  }

  @NotNull
  public final NthDiscountSelectItemBinding getBinding() {
    return this.binding;
  }
}
