/*
 * Shows editable full-discount rule rows, each a FullDiscountRuleItem pairing an
 * OrderFullDiscountElementRuleTO with a deletable flag. The view holder fixes the input rules of
 * the threshold and discount-rate fields once, when it is created. bind then pushes the rule into
 * the data binding, toggles the delete icon and title, and wires the delete click. Deletions are
 * reported through an optional Integer listener set on the adapter, which receives the clicked
 * row's adapter position minus one.
 */
package unnamed;

import me.drakeet.multitype.ItemViewBinder;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils;
import com.sankuai.ngboss.mainfeature.promotion.model.OrderFullDiscountElementRuleTO;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FullDiscountRuleAdapter extends
    ItemViewBinder<FullDiscountRuleAdapter.FullDiscountRuleItem, FullDiscountRuleAdapter.FullDiscountRuleViewHolder> {
  /**
   * Stays null until setDeleteListener is called, and while it is null, delete clicks do nothing.
   */
  @Nullable
  private Function1<? super Integer, Unit> deleteListener;

  @Override
  @NotNull
  protected FullDiscountRuleViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater,
      @NotNull ViewGroup parent) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    Intrinsics.checkNotNullParameter(parent, "parent");
    OrderFullDiscountRuleItemBinding binding = OrderFullDiscountRuleItemBinding.inflate(inflater, parent, false);
    Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
    return new FullDiscountRuleViewHolder(binding);
  }

  @Override
  protected void onBindViewHolder(@NotNull FullDiscountRuleViewHolder holder,
      @NotNull FullDiscountRuleItem item) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    Intrinsics.checkNotNullParameter(item, "item");
    holder.bind(item);
  }

  @Nullable
  public final Function1<Integer, Unit> getDeleteListener() {
    return (Function1<Integer, Unit>) deleteListener;
  }

  public final void setDeleteListener(@Nullable Function1<? super Integer, Unit> function1) {
    deleteListener = function1;
  }

  public static final class FullDiscountRuleItem {
    @NotNull
    private final OrderFullDiscountElementRuleTO rule;

    private final boolean deletable;

    public FullDiscountRuleItem(@NotNull OrderFullDiscountElementRuleTO rule,
        boolean deletable) {
      Intrinsics.checkNotNullParameter(rule, "rule");
      this.rule = rule;
      this.deletable = deletable;
    }

    public final boolean isDeletable() {
      return deletable;
    }

    @NotNull
    public final OrderFullDiscountElementRuleTO getRule() {
      return rule;
    }
  }

  public final class FullDiscountRuleViewHolder extends RecyclerView.ViewHolder {
    @NotNull
    private final OrderFullDiscountRuleItemBinding binding;

    public FullDiscountRuleViewHolder(@NotNull OrderFullDiscountRuleItemBinding mBinding) {
      super(mBinding.getRoot());
      Intrinsics.checkNotNullParameter(mBinding, "mBinding");
      this.binding = mBinding;
      // Set up in the constructor rather than in bind, because a holder is reused across rows and
      // the filter does not depend on the item. The threshold accepts at most two decimal places
      // and values up to 999999.99.
      NgPriceUtils.DecimalInputFilter priceFilter = new NgPriceUtils.DecimalInputFilter();
      priceFilter.setDecimalDigits(2);
      priceFilter.setMaxValue(999999.99D);
      mBinding.etThreshold.setFilters((InputFilter[]) new NgPriceUtils.DecimalInputFilter[] { priceFilter });
      // Input type 2 is InputType.TYPE_CLASS_NUMBER, so the discount rate field takes plain
      // digits.
      mBinding.etDiscountRate.setInputType(2);
    }

    public final void bind(@NotNull FullDiscountRuleItem rule) {
      Intrinsics.checkNotNullParameter(rule, "rule");
      this.binding.setRule(rule.getRule());
      ImageView imageView = this.binding.deleteIcon;
      Intrinsics.checkNotNullExpressionValue(imageView, "ivDelete");
      ViewExtensionsKt.setVisible(imageView, rule.isDeletable());
      TextView textView = this.binding.titleText;
      Intrinsics.checkNotNullExpressionValue(textView, "tvTitle");
      // The title is only shown on the row at adapter position 1
      ViewExtensionsKt.setVisible(textView, (getAdapterPosition() == 1));
      // A fresh listener is set on every bind. It reads the position at click time, so a row that
      // has moved since binding still reports where it is now.
      this.binding.deleteIcon.setOnClickListener((
          view -> {
            handleDeleteClick(FullDiscountRuleAdapter.this, this, view);
          }));
    }

    private static final void handleDeleteClick(FullDiscountRuleAdapter adapter, FullDiscountRuleViewHolder holder, View view) {
        Function1<Integer, Unit> listener = adapter.getDeleteListener();
        if (listener != null) {
            // Shifts the position down by one, so the row at adapter position 3 reports index 2
            // and the titled row at position 1 reports 0.
            listener.invoke(holder.getAdapterPosition() - 1);
        }

    }
  }
}
