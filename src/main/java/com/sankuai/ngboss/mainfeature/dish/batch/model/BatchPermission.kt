/*
 * Enumerates batch editing permissions, pairing each with the string key for one dish field, such
 * as price or tags, or for an action such as delete or manageInventory.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.model

enum class BatchPermission(val key: String) {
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
    /**
     * Keys are case-sensitive strings, so the mixed-case taxrateUuId must be matched exactly.
     */
    BATCH_TAXRATEUUID_PERMISSION("taxrateUuId"),
    BATCH_MANUALDISCOUNT_PERMISSION("manualDiscount"),
    BATCH_PRICE_CHANGE_SUPPORT_PERMISSION("priceChangeSupport"),
    BATCH_MIN_AMOUNT_PERMISSION("minAmount"),
    BATCH_DELTA_AMOUNT_PERMISSION("deltaAmount"),
    BATCH_DIANCAN_DISPLAY_PERMISSION("diancanDisplay"),
    /**
     * The key printConfigIds is plural though the constant name is singular, so matching by key
     * needs the plural form.
     */
    BATCH_PRINTCONFIG_PERMISSION("printConfigIds"),
    BATCH_DISPLAYCATEGORYID_PERMISSION("displayCategoryIds"),
    BATCH_RELATEDSPECIDS_PERMISSION("relatedSpecIds"),
    /**
     * This entry and BATCH_DELETE name actions rather than fields, and their names lack the
     * _PERMISSION suffix.
     */
    BATCH_SET_INVENTORY("manageInventory"),
    BATCH_DELETE("delete"),
    BATCH_DESCRIPTIONTAGS_PERMISSION("descTags"),
    BATCH_FILTERTAGS_PERMISSION("filterTags"),
    BATCH_PROPERTY_MUTEX_PERMISSION("propertyMutexRules")
}
