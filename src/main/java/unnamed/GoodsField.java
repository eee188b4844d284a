/*
 * Lists the goods fields, each paired with a fixed string key returned by getValue; the key often
 * differs from the constant name, e.g. OTHER_PRICE maps to "goodsPriceList" and IMG to "imgUrls".
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum GoodsField {
    NAME("name"),
    GROUP_NAME("groupName"),
    PRICE("price"),
    OTHER_PRICE("goodsPriceList"),
    COST_PRICE("costPrice"),
    TAX_RATE_INHERIT("taxRateInherit"),
    TAX_RATE_VALUE("taxRateValue"),
    BAR_CODE_LIST("barcodeList"),
    NUM_MNEMONIC_CODE("numMnemonicCode"),
    LETTER_MNEMONIC_CODE("letterMnemonicCode"),
    SHELF_LIFE_DAYS("shelfLifeDays"),
    REMARKS("remarks"),
    PRINT_CONFIG_IDS("printConfigIds"),
    DEPARTMENT_INHERIT("departmentInherit"),
    DEPARTMENT_NAME("departmentName"),
    PRICE_CHANGE("priceChangeSupport"),
    MANUAL_DISCOUNT("manualDiscount"),
    SALE_STATUS("saleStatus"),
    IMG("imgUrls"),
    SIDE_SPU("sideSpus"),
    BOX_SPU("boxId"),
    BOX_COUNT("relationBoxCount");

    /**
     * Holds all constants in declaration order as Kotlin EnumEntries.
     */
    private final static EnumEntries valueLookup = EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String value;

    @NotNull
    public final String getValue() {
        return this.value;
    }

    /**
     * Each constant passes its key here, and the final field keeps it unchanged.
     */
    GoodsField(String value) {
        this.value = value;
    }
}
