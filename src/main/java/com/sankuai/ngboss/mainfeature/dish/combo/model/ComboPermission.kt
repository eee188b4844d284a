/*
 * Lists the combo fields that can be permission-controlled, and each constant carries the string
 * key naming its field. Callers read that key through getPermissionKey.
 */
package com.sankuai.ngboss.mainfeature.dish.combo.model

enum class ComboPermission(s: String) {
    /**
     * Constants are declared in this order, which values() and ordinal follow.
     */
    COMBO_NAME_PERMISSION("name"),  //套餐名称

    COMBO_SALEPRICE_PERMISSION("salePrice"),  //销售价

    COMBO_MEMBERPRICE_PERMISSION("memberPrice"),  //会员价

    COMBO_GOODSPRICELIST_PERMISSION("goodsPriceList"),  //渠道价格

    COMBO_BARCODELIST_PERMISSION("barcodeList"),  //码

    COMBO_IMGURLS_PERMISSION("imgUrls"),  //图片

    COMBO_SETTINGSKUPRICE_PERMISSION("settingSkuPrice"),  //规格价格

    COMBO_SIDESPUPRICECONTAIN_PERMISSION("sideSpuPriceContain"),  //侧边菜品计价

    COMBO_METHODPRICECONTAIN_PERMISSION("methodPriceContain"),  //做法计价

    COMBO_BOX_PERMISSION("box"),  //是否打包

    COMBO_BOXCONFIGTYPE_PERMISSION("boxConfigType"),  //打包配置类型

    /**
     * Shares the key "name" with COMBO_NAME_PERMISSION, so the key string alone does not tell
     * these two constants apart.
     */
    COMBO_BOX_NAME_PERMISSION("name"),  //打包费名称

    COMBO_RELATIONBOXCOUNT_PERMISSION("relationBoxCount"),  //打包数

    COMBO_ALIASNAME_PERMISSION("aliasName"),  //简称

    COMBO_NUMMNEMONICCODE_PERMISSION("numMnemonicCode"),  //助记码 数字

    COMBO_LETTERMNEMONICCODE_PERMISSION("letterMnemonicCode"),  //助记码 字母

    COMBO_REMARKS_PERMISSION("remarks"),  //套餐备注

    COMBO_SALESTATUS_PERMISSION("saleStatus"),  //销售状态

    COMBO_EFFECTIVETIME_PERMISSION("effectiveTime"),  //生效时间

    COMBO_PRICECHANGESUPPORT_PERMISSION("priceChangeSupport"),  //支持调价

    COMBO_MANUALDISCOUNT_PERMISSION("manualDiscount"),  //手工打折

    COMBO_MINAMOUNT_PERMISSION("minAmount"),  //最低限价

    COMBO_DELTAAMOUNT_PERMISSION("deltaAmount"),  //让利

    COMBO_STATISTICTAGS_PERMISSION("statisticTags"),  //统计

    COMBO_SPICYDEGREE_PERMISSION("spicyDegree"),  //辣味值

    COMBO_TAGS_PERMISSION("tags"),  //口味标签

    COMBO_MEMO_PERMISSION("memo"),  //菜品描述

    COMBO_DETAILMEMO_PERMISSION("detailMemo"),  //商品详情

    COMBO_PRICECHANGE_PERMISSION("priceChange"),  //固定调价

    COMBO_PERCENT_PERMISSION("percent"),  //百分比调价

    /**
     * The key is the plural relatedComboGroupIds, not a single id field.
     */
    COMBO_COMBOGROUPID_PERMISSION("relatedComboGroupIds"),  //组id

    COMBO_AMOUNT_PERMISSION("amount"),  //组加价

    COMBO_RELATEDSKUIDS_PERMISSION("relatedSkuIds"),  //互斥规格

    COMBO_SKUID_PERMISSION("skuId"),  //默认规格选中

    COMBO_CANCHECKBOX_PERMISSION("canCheckBox"),  //全选

    COMBO_REQUIREDSKU_PERMISSION("requiredSku"),  //必点菜品

    COMBO_DEFAULTSKU_PERMISSION("defaultSku"),  //默认选项

    COMBO_CATEGORYNAME_PERMISSION("categoryName"),  //分类名称

    /**
     * This is the last constant, and the semicolon ends the entry list before the members.
     */
    COMBO_DIANCAN_DISPLAY_PERMISSION("diancanDisplay");  //电子菜单中的展示

    /**
     * Holds the constructor's s. Because s is a plain parameter and not a property, this field is
     * the only place the key is kept.
     */
    private val permission: String = s

    /**
     * @return the permission
     */
    fun getPermissionKey(): String {
        // Returns the key unchanged, so COMBO_SALEPRICE_PERMISSION gives salePrice.
        return permission
    }
}
