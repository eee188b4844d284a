/*
 * Maps each batch-editable field to the string key that represents it, read back through getValue.
 * Most constants follow the pattern BATCH_<FIELD>_PERMISSION with the field's name as key, but
 * BATCH_SET_INVENTORY and BATCH_DELETE drop the suffix. There is no lookup from key to constant,
 * so a caller holding a key string has to scan values().
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public enum BatchPermission {
    BATCH_IMGURL_PERMISSION("imgUrl"),
    BATCH_PRICE_PERMISSION("price"),
    BATCH_MEMBERPRICE_PERMISSION("memberPrice"),
    BATCH_GOODSPRICELIST_PERMISSION("goodsPriceList"),
    BATCH_RELATEDBOXIDS_PERMISSION("relatedBoxIds"),
    BATCH_METHODS_PERMISSION("methods"),
    BATCH_SIDESPUS_PERMISSION("sideSpus"),
    BATCH_UNITID_PERMISSION("unitId"),
    BATCH_SPUSTATUS_PERMISSION("spuStatus"),
    BATCH_CATEGORYID_PERMISSION("categoryId"),
    BATCH_TAGS_PERMISSION("tags"),
    BATCH_STATISTICTAGS_PERMISSION("statisticTags"),
    BATCH_NUMMNEMONICCODE_PERMISSION("numMnemonicCode"),
    BATCH_LETTERMNEMONICCODE_PERMISSION("letterMnemonicCode"),
    BATCH_BARCODELIST_PERMISSION("barcodeList"),
    BATCH_MEMO_PERMISSION("memo"),
    BATCH_DETAILMEMO_PERMISSION("detailMemo"),
    BATCH_DEPARTMENTID_PERMISSION("departmentId"),
    BATCH_TAXRATEUUID_PERMISSION("taxrateUuId"),
    BATCH_MANUALDISCOUNT_PERMISSION("manualDiscount"),
    BATCH_PRICE_CHANGE_SUPPORT_PERMISSION("priceChangeSupport"),
    BATCH_MIN_AMOUNT_PERMISSION("minAmount"),
    BATCH_DELTA_AMOUNT_PERMISSION("deltaAmount"),
    BATCH_DIANCAN_DISPLAY_PERMISSION("diancanDisplay"),
    /**
     * The key printConfigIds differs from the constant's stem, so a key cannot be derived from the
     * constant name.
     */
    BATCH_PRINTCONFIG_PERMISSION("printConfigIds"),
    BATCH_DISPLAYCATEGORYID_PERMISSION("displayCategoryIds"),
    BATCH_RELATEDSPECIDS_PERMISSION("relatedSpecIds"),
    BATCH_SET_INVENTORY("manageInventory"),
    BATCH_DELETE("delete"),
    /**
     * Here too the key, descTags, is shorter than the constant name suggests.
     */
    BATCH_DESCRIPTIONTAGS_PERMISSION("descTags"),
    BATCH_FILTERTAGS_PERMISSION("filterTags"),
    BATCH_PROPERTY_MUTEX_PERMISSION("propertyMutexRules");
    
    /**
     * Set once by the constructor from a string literal, so every constant has a fixed, non-null
     * key.
     */
    @NotNull
    private String value;

    BatchPermission(String params) {
        this.value = params;
    }

    @NotNull
    public final String getValue() {
        return value;
    }
}
