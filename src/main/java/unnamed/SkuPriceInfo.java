/*
 * Holds one SKU's spec name, price, member price, price type and extra price items, with amounts
 * in fen. buildPriceText joins these into a single display line with a full-width comma after each
 * entry, then trims the last one. formatPrice shows "-" in place of each amount when the price
 * type is POI_DISH_PRICE. equals, hashCode and toString cover all five fields.
 */
package unnamed;

import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils;
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.OtherPriceItemVO;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SkuPriceInfo {
    @Nullable
    private String specName;
    @Nullable
    private Long price;
    @Nullable
    private Long memberPrice;
    @Nullable
    private Integer dishPriceType;
    @Nullable
    private List<OtherPriceItemVO> priceList;

    public SkuPriceInfo(@Nullable
    String specName, @Nullable
    Long price, @Nullable
    Long memberPrice, @Nullable
    Integer dishPriceType, @Nullable
    List<OtherPriceItemVO> priceList) {
        this.specName = specName;
        this.price = price;
        this.memberPrice = memberPrice;
        this.dishPriceType = dishPriceType;
        this.priceList = priceList;
    }

    @NotNull
    public final String buildPriceText() {
        StringBuilder contentBuffer = new StringBuilder();
        // The spec name, wrapped in 【】, is added only when it is non-empty.
        if (StringUtils2.isNotEmpty(this.specName)) {
            contentBuffer.append("【" + this.specName + "】");
        }
        Integer priceType = this.dishPriceType;
        Long basePrice = this.price;
        // A null price is formatted as 0 fen.
        String dishPrice = NgPriceUtils.formatFenAsYuan(basePrice != null ? basePrice.longValue() : 0L);
        Intrinsics.checkNotNullExpressionValue(dishPrice, "getMoneyStr(...)");
        // The base price is always appended, so the buffer is never empty when its last character
        // is removed. With the POI_DISH_PRICE type, this entry reads "价格：- 元，".
        contentBuffer.append("价格：" + formatPrice(priceType, dishPrice) + " 元，");
        Long memberPriceValue = this.memberPrice;
        if (memberPriceValue != null) {
            // A member price of -1 leaves out the member-price entry entirely.
            if (memberPriceValue == null || memberPriceValue.longValue() != -1) {
                Integer memberPriceType = this.dishPriceType;
                Long memberPriceAmount = this.memberPrice;
                String memberPrice = NgPriceUtils.formatFenAsYuan(memberPriceAmount != null ? memberPriceAmount.longValue() : 0L);
                Intrinsics.checkNotNullExpressionValue(memberPrice, "getMoneyStr(...)");
                contentBuffer.append("会员价：" + formatPrice(memberPriceType, memberPrice) + " 元，");
            }
        }
        List<OtherPriceItemVO> list = this.priceList;
        if (list != null) {
            for (OtherPriceItemVO item : list) {
                Long itemPrice = item.getPrice();
                // Extra items are skipped when their price is null or their code is 0.
                if (itemPrice != null && item.getCode() != 0) {
                    // Each extra item is formatted with the SKU's own price type, so
                    // POI_DISH_PRICE turns every amount into "-".
                    Integer itemPriceType = this.dishPriceType;
                    Long otherPriceAmount = item.getPrice();
                    String otherPrice = NgPriceUtils.formatFenAsYuan(otherPriceAmount != null ? otherPriceAmount.longValue() : 0L);
                    Intrinsics.checkNotNullExpressionValue(otherPrice, "getMoneyStr(...)");
                    contentBuffer.append(item.getTitle() + '：' + formatPrice(itemPriceType, otherPrice) + " 元，");
                }
            }
        }
        // drop the trailing separator
        String sb = contentBuffer.delete(contentBuffer.length() - 1, contentBuffer.length()).toString();
        Intrinsics.checkNotNullExpressionValue(sb, "toString(...)");
        return sb;
    }

    @NotNull
    public final String formatPrice(@Nullable
    Integer dishPriceType, @NotNull
    String realMoneyStr) {
        Intrinsics.checkNotNullParameter(realMoneyStr, "realMoneyStr");
        int priceNotFixed = DishPriceType.POI_DISH_PRICE.getCode();
        // A null price type or any type other than POI_DISH_PRICE leaves the formatted amount as
        // it is.
        if (dishPriceType == null || priceNotFixed != dishPriceType.intValue()) {
            return realMoneyStr;
        }
        return "-";
    }

    @Override
    public boolean equals(@Nullable
    Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SkuPriceInfo)) {
            return false;
        }
        SkuPriceInfo skuPriceInfo = (SkuPriceInfo) other;
        if (!Intrinsics.areEqual(this.specName, skuPriceInfo.specName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.price, skuPriceInfo.price)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.memberPrice, skuPriceInfo.memberPrice)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dishPriceType, skuPriceInfo.dishPriceType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.priceList, skuPriceInfo.priceList)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String name = this.specName;
        // Combines the fields in order with a factor of 31, treating null as 0, which matches the
        // field-by-field equality in equals.
        int result = (name == null ? 0 : name.hashCode()) * 31;
        Long priceValue = this.price;
        result = (result + (priceValue == null ? 0 : priceValue.hashCode())) * 31;
        Long memberPriceValue = this.memberPrice;
        result = (result + (memberPriceValue == null ? 0 : memberPriceValue.hashCode())) * 31;
        Integer type = this.dishPriceType;
        result = (result + (type == null ? 0 : type.hashCode())) * 31;
        List<OtherPriceItemVO> list = this.priceList;
        return result + (list != null ? list.hashCode() : 0);
    }

    @Override
    @NotNull
    public String toString() {
        return "PublishItemSkuItem(specName=" + this.specName + ", price=" + this.price + ", memberPrice=" + this.memberPrice + ", dishPriceType=" + this.dishPriceType + ", priceList=" + this.priceList + ')';
    }
}
