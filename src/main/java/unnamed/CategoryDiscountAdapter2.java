/*
 * Binds CategoryDiscountItemVO items to list rows for a MultiType adapter. onCreateViewHolder
 * inflates a CategoryDiscountItemBinding and wraps it in a new CategoryDiscountViewHolder, and
 * onBindViewHolder hands each item to that holder's bind.
 */
package unnamed;

import me.drakeet.multitype.ItemViewBinder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.promotion.view.categorydiscount.CategoryDiscountItemVO;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class CategoryDiscountAdapter2 extends ItemViewBinder<CategoryDiscountItemVO, CategoryDiscountViewHolder> {

  @Override protected void onBindViewHolder(@NotNull CategoryDiscountViewHolder holder, @NotNull CategoryDiscountItemVO item) {
    // Kotlin null checks fail at once with an exception naming the parameter if null arrives
    // despite @NotNull.
    Intrinsics.checkNotNullParameter(holder, "holder");
    Intrinsics.checkNotNullParameter(item, "item");
    holder.bind(item);
  }

  @NotNull @Override protected CategoryDiscountViewHolder onCreateViewHolder(
      @NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    Intrinsics.checkNotNullParameter(parent, "parent");
    // Passing false leaves the row unattached, because the list adds the returned view to parent
    // itself.
    CategoryDiscountItemBinding binding = CategoryDiscountItemBinding.inflate(inflater, parent, false);
    Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
    return new CategoryDiscountViewHolder(binding);
  }
}
