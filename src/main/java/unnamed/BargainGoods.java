/*
 * Wraps a dish together with the Goods entry that carries its special price, and shows and edits
 * that price in fen. getPrice2 and getUnitSuffix add the dish's unit name after a slash when one
 * is set. setPrice writes back into the Goods object this instance holds, so anyone else holding
 * that object sees the edit. Equality and hashing use only the dish and the goods.
 */
package unnamed;

import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils;
import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO;
import com.sankuai.ngboss.mainfeature.promotion.model.Goods;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

public final class BargainGoods extends DishViewModel {
  @NotNull
  private final DishExtensionInfoTO dish2;

  @NotNull
  private final Goods goods;

  public BargainGoods(@NotNull DishExtensionInfoTO dish, @NotNull Goods goods) {
    super(dish);
    this.dish2 = dish;
    this.goods = goods;
  }

  @Override
  @NotNull
  public String getPrice2() {
    StringBuilder sb = new StringBuilder();
    Long l = goods.getSpecialPrice();
    // A missing special price is shown as zero here, while getSpecialPriceText returns an empty
    // string for it.
    sb.append(NgPriceUtils.formatWithYenSymbol(l != null ? l.longValue() : 0L));
    CharSequence unitName = getDish().getUnitName();
    // With unit name "kg" the result ends in "/kg"; a null or empty unit name adds nothing.
    sb.append((unitName == null || unitName.length() == 0 ? "" : "/" + getDish().getUnitName()));
    return sb.toString();
  }

  @NotNull
  public final String getUnitSuffix() {
    StringBuilder stringBuilder = new StringBuilder().append('元');
    CharSequence unitName = getDish().getUnitName();
    stringBuilder.append((unitName == null || unitName.length() == 0 ? "" : "/" + getDish().getUnitName()));
    return stringBuilder.toString();
  }

  @NotNull
  public final String getSpecialPriceText() {
    Long specialPrice = goods.getSpecialPrice();
    return specialPrice != null ? NgPriceUtils.formatFenAsYuan(specialPrice) : "";
  }

  public final void setPrice(@NotNull String price) {
    Intrinsics.checkNotNullParameter(price, "price");
    // An empty string clears the special price to null without being parsed.
    if (price.length() == 0) {
      goods.setSpecialPrice(null);
    } else {
      long fen = NgPriceUtils.parseToFen(price, 1);
      // A negative result from parseToFen also clears the price to null instead of storing it.
      goods.setSpecialPrice(fen >= 0 ? Long.valueOf(fen) : null);
    }
  }

  @Override
  @NotNull
  public DishExtensionInfoTO getDish() {
    return dish2;
  }

  @NotNull
  public final Goods getGoods() {
    return goods;
  }

  @Override
  @NotNull
  public String toString() {
    return "BargainGoods(dish=" + dish2 + ", goods=" + goods + ")";
  }

  @Override
  public int hashCode() {
    // Combines the same two fields that equals compares, using a multiplier of 31, so equal
    // objects hash alike.
    int result = dish2.hashCode();
    result = result * 31 + goods.hashCode();
    return result;
  }

  @Override
  public boolean equals(@Nullable Object that) {
    if (this == that) {
      return true;
    }
    if (!(that instanceof unnamed.BargainGoods)) {
      return false;
    }
    unnamed.BargainGoods other = (unnamed.BargainGoods) that;
    if (!Intrinsics.areEqual(dish2, other.dish2)) {
      return false;
    }
    if (!Intrinsics.areEqual(goods, other.goods)) {
      return false;
    }
    return true;
  }
}
