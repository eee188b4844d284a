/*
 * Maps each editable combo field to a string key, with one constant per field that a permission
 * can govern. The constants sit in loose groups: basic info, price rules, box settings,
 * descriptive fields, price change, and group or SKU fields. Each constant holds only its key, and
 * the key can be changed at run time. A key does not always identify one constant:
 * COMBO_NAME_PERMISSION and COMBO_BOX_NAME_PERMISSION both use "name".
 */
package com.sankuai.ngboss.mainfeature.dish.combo.model;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ComboDishPermissionEnum {
    COMBO_NAME_PERMISSION("name"),
    COMBO_SALEPRICE_PERMISSION("salePrice"),
    COMBO_MEMBERPRICE_PERMISSION("memberPrice"),
    COMBO_GOODSPRICELIST_PERMISSION("goodsPriceList"),
    COMBO_BARCODELIST_PERMISSION("barcodeList"),
    COMBO_IMGURLS_PERMISSION("imgUrls"),

    COMBO_SETTINGSKUPRICE_PERMISSION("settingSkuPrice"),
    COMBO_SIDESPUPRICECONTAIN_PERMISSION("sideSpuPriceContain"),
    COMBO_METHODPRICECONTAIN_PERMISSION("methodPriceContain"),

    COMBO_BOX_PERMISSION("box"),
    COMBO_BOXCONFIGTYPE_PERMISSION("boxConfigType"),
    /**
     * Shares the key "name" with COMBO_NAME_PERMISSION, so a search by key that stops at the first
     * match returns COMBO_NAME_PERMISSION.
     */
    COMBO_BOX_NAME_PERMISSION("name"),
    COMBO_RELATIONBOXCOUNT_PERMISSION("relationBoxCount"),

    COMBO_ALIASNAME_PERMISSION("aliasName"),
    COMBO_NUMMNEMONICCODE_PERMISSION("numMnemonicCode"),
    COMBO_LETTERMNEMONICCODE_PERMISSION("letterMnemonicCode"),
    COMBO_REMARKS_PERMISSION("remarks"),
    COMBO_SALESTATUS_PERMISSION("saleStatus"),
    COMBO_EFFECTIVETIME_PERMISSION("effectiveTime"),
    COMBO_PRICECHANGESUPPORT_PERMISSION("priceChangeSupport"),
    COMBO_MANUALDISCOUNT_PERMISSION("manualDiscount"),
    COMBO_MINAMOUNT_PERMISSION("minAmount"),
    COMBO_DELTAAMOUNT_PERMISSION("deltaAmount"),
    COMBO_STATISTICTAGS_PERMISSION("statisticTags"),
    COMBO_SPICYDEGREE_PERMISSION("spicyDegree"),
    COMBO_TAGS_PERMISSION("tags"), // 商品标签
    COMBO_MEMO_PERMISSION("memo"),
    COMBO_DETAILMEMO_PERMISSION("detailMemo"),

    COMBO_PRICECHANGE_PERMISSION("priceChange"),
    COMBO_PERCENT_PERMISSION("percent"),

    COMBO_COMBOGROUPID_PERMISSION("relatedComboGroupIds"),
    COMBO_AMOUNT_PERMISSION("amount"),
    COMBO_RELATEDSKUIDS_PERMISSION("relatedSkuIds"),
    COMBO_SKUID_PERMISSION("skuId"),
    COMBO_CANCHECKBOX_PERMISSION("canCheckBox"),
    COMBO_REQUIREDSKU_PERMISSION("requiredSku"),
    COMBO_DEFAULTSKU_PERMISSION("defaultSku"),
    COMBO_CATEGORYNAME_PERMISSION("categoryName"),
    COMBO_DIANCAN_DISPLAY_PERMISSION("diancanDisplay");

    /**
     * Built once, at class initialisation, from values(), so it lists the constants in declaration
     * order.
     */
    private static final EnumEntries<ComboDishPermissionEnum> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    private String key;

    @NotNull
    public static EnumEntries<ComboDishPermissionEnum> getEntries() {
        return entries;
    }

    ComboDishPermissionEnum(@NotNull String key) {
        this.key = key;
    }

    @NotNull
    public final String getKey() {
        return this.key;
    }

    /**
     * Each enum constant exists once, so a new key here is seen by every user of that constant for
     * the rest of the process.
     */
    public final void setKey(@NotNull String key) {
        this.key = key;
    }
}
