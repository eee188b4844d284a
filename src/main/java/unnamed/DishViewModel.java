/*
 * Exposes one promotion dish record as display values: visibility flags as View.VISIBLE or
 * View.GONE, status texts, name, price and a combo check. Missing status fields fall back to fixed
 * defaults before DishStatusUtils decides, and the count and tag visibilities follow whatever
 * getCount and getTag return, including overrides.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.dish.model.enums.DishType;

import android.view.View;

import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO;

import org.jetbrains.annotations.NotNull;

public class DishViewModel {

    @NotNull
    private final DishExtensionInfoTO dish;

    /**
     * A null status falls back to CouponStatus.EFFECTIVE's code and a null sale status to
     * SaleStatus.START_SEAL's code, then isSellable picks VISIBLE or GONE. getSaleStatusText
     * applies the same two defaults, so the flag and the text describe the same pair for a record
     * with both fields missing.
     */
    public final int getSaleVisibility() {
        Integer status = getDish().getStatus();
        if (status == null) {
            status = CouponStatus.EFFECTIVE.getCode();
        }
        Integer saleStatus = getDish().getSaleStatus();
        if (saleStatus == null) {
            saleStatus = SaleStatus.START_SEAL.getCode();
        }
        return DishStatusUtils.isSellable(status, saleStatus) ? View.VISIBLE : View.GONE;
    }

    public final int getStatusVisibility() {
        Integer status = getDish().getStatus();
        if (status == null) {
            status = CouponStatus.EFFECTIVE.getCode();
        }
        return DishStatusUtils.isAvailableStatus(status) ? View.VISIBLE : View.GONE;
    }

    @NotNull
    public final String getSaleStatusText() {
        Integer status = getDish().getStatus();
        if (status == null) {
            status = CouponStatus.EFFECTIVE.getCode();
        }
        Integer saleStatus = getDish().getSaleStatus();
        if (saleStatus == null) {
            saleStatus = SaleStatus.START_SEAL.getCode();
        }
        return DishStatusUtils.getSealStatusDescription(status, saleStatus);
    }

    @NotNull
    public final String getStatusText() {
        // Only the status default applies here; the sale status plays no part in getStatusText or
        // getStatusVisibility.
        Integer status = getDish().getStatus();
        if (status == null) {
            status = CouponStatus.EFFECTIVE.getCode();
        }
        return DishStatusUtils.getStatusText(status);
    }

    public DishViewModel(@NotNull DishExtensionInfoTO dish) {
        this.dish = dish;
    }

    @NotNull
    public DishExtensionInfoTO getDish() {
        return dish;
    }

    @NotNull
    public String getSubtitle() {
        String str = "";
        return str;
    }

    /**
     * The count and tag shown by the ng_promotion_dish_show_item row (DishNameBinding). A plain dish
     * has neither, so both are empty here and their views GONE; like getSubtitle, a subclass may
     * supply real text.
     */
    @NotNull
    public String getCount() {
        return "";
    }

    public final int getCountVisibility() {
        // Example: the base value "" has length 0, so the result is GONE; an override returning
        // "2" gives VISIBLE.
        return getCount().length() == 0 ? View.GONE : View.VISIBLE;
    }

    @NotNull
    public String getTag() {
        return "";
    }

    public final int getTagVisibility() {
        return getTag().length() == 0 ? View.GONE : View.VISIBLE;
    }

    @NotNull
    public String getPrice2() {
        return getDish().getPriceStr();
    }

    @NotNull
    public final String getDisplayName() {
        return getDish().getNameWithSpec();
    }

    /**
     * The null check runs before intValue, so a missing dish type yields false instead of an
     * unboxing NullPointerException.
     */
    public final boolean isCombo() {
        Integer dishType = getDish().getDishType();
        int combo = DishType.COMBO.getType();
        return dishType != null && dishType.intValue() == combo;
    }
}
