/*
 * Lists product fields, each paired with the key string that getValue returns. The keys are the
 * camel-case constant names, except that BANQUET_COST_PRICE gives costPrice and ADD_AND_DELETE
 * gives relatedSkuIds.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public enum ProductField {
    BANQUET_NAME("banquetName"),
    CATEGORY_NAME("categoryName"),
    PRICE("price"),
    CODE("code"),
    REMARKS("remarks"),
    PRICE_CHANGE_SUPPORT("priceChangeSupport"),
    SALE_STATUS("saleStatus"),
    SKU_LIST("skuList"),
    BANQUET_COST_PRICE("costPrice"),
    PERCENT("percent"),
    COUNT("count"),
    ADD_AND_DELETE("relatedSkuIds");
    @NotNull
    private final String value;

    ProductField(String str){
        this.value = str;
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }

}
