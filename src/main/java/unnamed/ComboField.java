/*
 * Enumerates combo item fields, each tied to the string key returned by getPermissionName, so a
 * constant can be mapped to its key. Keys are not unique: COMBO_NAME_PERMISSION and
 * COMBO_BOX_NAME_PERMISSION both map to "name", so looking a constant up by key alone cannot tell
 * those two apart. LOOKUP holds the Kotlin entries list built from values(), in declaration order.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum  ComboField {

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
     * Shares the key "name" with COMBO_NAME_PERMISSION; the two constants differ only in enum name
     * and ordinal.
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
    COMBO_TAGS_PERMISSION("tags"),
    COMBO_MEMO_PERMISSION("memo"),
    COMBO_DETAILMEMO_PERMISSION("detailMemo"),
    COMBO_PRICECHANGE_PERMISSION("priceChange"),
    COMBO_PERCENT_PERMISSION("percent"),
    /**
     * The key is "relatedComboGroupIds", not a shortened form of the constant name; code comparing
     * keys must use this exact string.
     */
    COMBO_COMBOGROUPID_PERMISSION("relatedComboGroupIds"),
    COMBO_AMOUNT_PERMISSION("amount"),
    COMBO_RELATEDSKUIDS_PERMISSION("relatedSkuIds"),
    COMBO_SKUID_PERMISSION("skuId"),
    COMBO_CANCHECKBOX_PERMISSION("canCheckBox"),
    COMBO_REQUIREDSKU_PERMISSION("requiredSku"),
    COMBO_DEFAULTSKU_PERMISSION("defaultSku"),
    COMBO_CATEGORYNAME_PERMISSION("categoryName"),
    COMBO_DIANCAN_DISPLAY_PERMISSION("diancanDisplay");
    private ComboField(String permissionName) {
        this.permissionName = permissionName;
    }

    @NotNull
    private String permissionName;
    /**
     * Built once at class load, so its order matches the constant declarations above and ordinal
     * lookups stay aligned with it.
     */
    private static final EnumEntries LOOKUP = EnumEntriesKt.enumEntries(values());

    @NotNull
    public final String getPermissionName() {
        return this.permissionName;
    }
}
