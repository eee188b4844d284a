/*
 * Lists the dish fields that a field permission can cover, each constant carrying the field's key
 * string, such as name, price or skus. The fields span basic info, units and specs, prices and
 * price groups, packing boxes, printing, images, cooking methods, side dishes, aliases and
 * mnemonic codes, shelf life, sale status and time, ordering amounts, tags, tax settings, category
 * name and display. The key is the only data a constant holds. There is no lookup from a key back
 * to a constant, so finding one means scanning values() and comparing getKey results.
 */
package com.sankuai.ngboss.mainfeature.dish.model.bean;

public enum DishPermissionEnum {
    /**
     * 菜品名称
     */
    DISH_NAME_PERMISSION("name"),

    /**
     * 是否支持称重
     */
    DISH_CANWEIGHT_PERMISSION("canWeight"),

    /**
     * 单位ID
     */
    DISH_UNIT_PERMISSION("unitId"),

    /**
     * 规格信息
     */
    DISH_SKU_PERMISSION("skus"),

    /**
     * 售价
     */
    DISH_PRICE_PERMISSION("price"),

    /**
     * 实物商品的规格名（多销售规格）
     */
    DISH_SPECNAME_PERMISSION("specName"),

    /**
     * 会员价
     */
    DISH_MEMBERPRICE_PERMISSION("memberPrice"),

    /**
     * 是否启用包装盒子
     */
    DISH_USEBOX_PERMISSION("useBox"),

    /**
     * 打包盒名称
     */
    DISH_BOXNAME_PERMISSION("boxName"),

    /**
     * 关联盒子数量
     */
    DISH_RELATIONBOXCOUNT_PERMISSION("relationBoxCount"),

    /**
     * 默认规格
     */
    DISH_DEFAULTSKU_PERMISSION("defaultSku"),

    /**
     * 条码
     */
    DISH_BARCODELIST_PERMISSION("barcodeList"),

    /**
     * 成本价
     */
    DISH_COSTPRICE_PERMISSION("costPrice"),

    /**
     * 价格组
     */
    DISH_GOODSPRICELIST_PERMISSION("goodsPriceList"),

    /**
     * 单位名称
     */
    DISH_UNITNAME_PERMISSION("unitName"),

    /**
     * 打印ID列表
     */
    DISH_PRINTCONFIGIDS_PERMISSION("printConfigIds"),

    /**
     * 菜品图片
     */
    DISH_IMGURLS_PERMISSION("imgUrls"),

    /**
     * 做法版本信息
     */
    DISH_METHOD_PERMISSION("method"),

    /**
     * 是否必点
     */
    DISH_METHODREQUIRED_PERMISSION("methodRequired"),

    /**
     * 做法信息
     */
    DISH_METHODS_PERMISSION("methods"),

    /**
     * 配菜列表
     */
    DISH_SIDESPUS_PERMISSION("sideSpus"),

    /**
     * 配置组信息
     */
    DISH_SIDESPUCOUNTCONFIG_PERMISSION("sideSpuCountConfig"),

    /**
     * 最大选择数量
     */
    DISH_MAXSIDESPUCOUNT_PERMISSION("maxSideSpuCount"),

    /**
     * 菜品别名
     */
    DISH_ALIASNAME_PERMISSION("aliasName"),

    /**
     * 数字助记码
     */
    DISH_NUMMNEMONICCODE_PERMISSION("numMnemonicCode"),

    /**
     * 首字母助记码
     */
    DISH_LETTERMNEMONICCODE_PERMISSION("letterMnemonicCode"),

    /**
     * 保质期
     */
    DISH_SHELFLIFEDAYS_PERMISSION("shelfLifeDays"),

    /**
     * 备注
     */
    DISH_REMARKS_PERMISSION("remarks"),

    /**
     * 销售状态
     */
    DISH_SALESTATUS_PERMISSION("saleStatus"),

    /**
     * 供应时间
     */
    DISH_EFFECTIVETIME_PERMISSION("effectiveTime"),

    /**
     * 是否允许调价
     */
    DISH_PRICECHANGESUPPORT_PERMISSION("priceChangeSupport"),

    /**
     * 是否参与折扣
     */
    DISH_MANUALDISCOUNT_PERMISSION("manualDiscount"),

    /**
     * 起售份数
     */
    DISH_MINAMOUNT_PERMISSION("minAmount"),

    /**
     * 递增份数
     */
    DISH_DELTAAMOUNT_PERMISSION("deltaAmount"),

    /**
     * 是否只能用作套餐
     */
    DISH_ONLYCOMBO_PERMISSION("onlyCombo"),

    /**
     * 统计标签
     */
    DISH_STATISTICTAGS_PERMISSION("statisticTags"),

    /**
     * 辣度标签
     */
    DISH_SPICYDEGREE_PERMISSION("spicyDegree"),

    /**
     * 标签列表
     */
    DISH_TAGS_PERMISSION("tags"),

    /**
     * 菜品标签
     */
    DISH_MEMO_PERMISSION("memo"),

    /**
     * 详细备注
     */
    DISH_DETAILMEMO_PERMISSION("detailMemo"),

    /**
     * 报税部门继承
     */
    DISH_DEPARTMENTINHERIT_PERMISSION("departmentInherit"),

    /**
     * 报税部门
     */
    DISH_DEPARTMENTNAME_PERMISSION("departmentName"),

    /**
     * 税率来源继承
     */
    DISH_TAXRATEINHERIT_PERMISSION("taxRateInherit"),

    /**
     * 税率值
     */
    DISH_TAXRATEVALUE_PERMISSION("taxRateValue"),

    /**
     * 所属品类名称
     */
    DISH_CATEGORY_NAME_PERMISSION("categoryName"),

    /**
     * 是否勾选店内菜品页面的展示checkbox
     */
    DISH_DIANCAN_DISPLAY_PERMISSION("diancanDisplay");

    /**
     * Key string of the field. Every constant has a distinct key, though some are close, e.g.
     * method and methods, or tags and statisticTags, so matching must be exact.
     */
    private final String mKey;

    /**
     * Each constant receives its key once at class initialization; the final field keeps it fixed
     * afterwards.
     */
    DishPermissionEnum(String key) {
        this.mKey = key;
    }

    /**
     * Returns the stored key as given; matching it against another string with equals is
     * case-sensitive, so canWeight differs from canweight.
     */
    public String getKey() {
        return mKey;
    }
}
