/*
 * Maps each attribute of a side-dish or box item to its field-name string, which is fixed at
 * construction and read through getField. getEntries returns all twenty-two constants in
 * declaration order from a list built once from values().
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.enums;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SideOrBoxControlField {
    /**
     * Some constants differ from their strings: OTHER_PRICE maps to goodsPriceList, PRICE_CHANGE
     * to priceChangeSupport, IMG to imgUrls, BOX_SPU to boxId and BOX_COUNT to relationBoxCount.
     */
    NAME("name"), GROUP_NAME("groupName"), PRICE("price"), OTHER_PRICE("goodsPriceList"),
    COST_PRICE("costPrice"), TAX_RATE_INHERIT("taxRateInherit"), TAX_RATE_VALUE("taxRateValue"),
    BAR_CODE_LIST("barcodeList"), NUM_MNEMONIC_CODE("numMnemonicCode"), LETTER_MNEMONIC_CODE("letterMnemonicCode"),
    SHELF_LIFE_DAYS("shelfLifeDays"), REMARKS("remarks"), PRINT_CONFIG_IDS("printConfigIds"),
    DEPARTMENT_INHERIT("departmentInherit"), DEPARTMENT_NAME("departmentName"), PRICE_CHANGE("priceChangeSupport"),
    MANUAL_DISCOUNT("manualDiscount"), SALE_STATUS("saleStatus"), IMG("imgUrls"), SIDE_SPU("sideSpus"),
    BOX_SPU("boxId"), BOX_COUNT("relationBoxCount");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String field;

    SideOrBoxControlField(String field) {
        this.field = field;
    }

    @NotNull
    public static EnumEntries<SideOrBoxControlField> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getField() {
        return this.field;
    }
}
