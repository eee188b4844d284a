/*
 * Maps each banquet-menu control field to its string key, which getField returns. ADD_AND_DELETE
 * maps to the related SKU ids key, and BANQUET_COST_PRICE maps to the cost price key.
 */
package com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.enums;

import org.jetbrains.annotations.NotNull;

public enum BanquetControlField {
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

    private final String field;

    BanquetControlField(String field) {
        this.field = field;
    }

    @NotNull
    public final String getField() {
        return field;
    }
}
