/*
 * Defines a fixed set of dish-editing permissions, each bound to a camelCase string key given once
 * in its constant's declaration and read back through a getter. The string is the only data each
 * constant carries. A constant's name and its key need not match word for word:
 * DISH_CANWEIGHT_PERMISSION maps to "canWeight" and DISH_DIANCAN_DISPLAY_PERMISSION to
 * "diancanDisplay". No lookup from a key back to a constant is defined here, so callers that need
 * one must scan values().
 */
package com.sankuai.ngboss.mainfeature.dish.model.bean;

/**
 * Each of the 46 constants carries a distinct key, though some keys are close, such as "method"
 * and "methods" or "unitId" and "unitName". These are separate entries, so changing one key leaves
 * the other untouched. A new permission is added as a constant with its key before the terminating
 * semicolon.
 */
public enum DishPermission {
    /**
     * 菜品名称权限
     */
    DISH_NAME_PERMISSION("name"),
    /**
     * 菜品称重权限
     */
    DISH_CANWEIGHT_PERMISSION("canWeight"),
    /**
     * 菜品单位权限
     */
    DISH_UNIT_PERMISSION("unitId"),
    /**
     * 菜品规格/口味/做法权限
     */
    DISH_SKU_PERMISSION("skus"),
    /**
     * 菜品价格设置权限
     */
    DISH_PRICE_PERMISSION("price"),
    /**
     * 单规格-规格名字设置权限
     */
    DISH_SPECNAME_PERMISSION("specName"),
    /**
     * 菜品会员价设置权限
     */
    DISH_MEMBERPRICE_PERMISSION("memberPrice"),
    /**
     * 菜品包装设置权限
     */
    DISH_USEBOX_PERMISSION("useBox"),
    /**
     * 菜品包装名字设置权限
     */
    DISH_BOXNAME_PERMISSION("boxName"),
    /**
     * 菜品包装数量设置权限
     */
    DISH_RELATIONBOXCOUNT_PERMISSION("relationBoxCount"),
    /**
     * 单规格-默认数量设置权限
     */
    DISH_DEFAULTSKU_PERMISSION("defaultSku"),
    /**
     * 条形码设置权限
     */
    DISH_BARCODELIST_PERMISSION("barcodeList"),
    /**
     * 菜品成本设置权限
     */
    DISH_COSTPRICE_PERMISSION("costPrice"),
    /**
     * 菜品期货价设置权限
     */
    DISH_GOODSPRICELIST_PERMISSION("goodsPriceList"),
    /**
     * 菜品数量单位设置权限
     */
    DISH_UNITNAME_PERMISSION("unitName"),
    /**
     * 菜品打印设置权限
     */
    DISH_PRINTCONFIGIDS_PERMISSION("printConfigIds"),
    /**
     * 菜品图片设置权限
     */
    DISH_IMGURLS_PERMISSION("imgUrls"),
    /**
     * 做法设置权限
     */
    DISH_METHOD_PERMISSION("method"),
    /**
     * 做法必选设置权限
     */
    DISH_METHODREQUIRED_PERMISSION("methodRequired"),
    /**
     * 菜品做法设置权限
     */
    DISH_METHODS_PERMISSION("methods"),
    /**
     * 配菜设置权限
     */
    DISH_SIDESPUS_PERMISSION("sideSpus"),
    /**
     * 配菜数量设置权限
     */
    DISH_SIDESPUCOUNTCONFIG_PERMISSION("sideSpuCountConfig"),
    /**
     * 配菜最大数量设置权限
     */
    DISH_MAXSIDESPUCOUNT_PERMISSION("maxSideSpuCount"),
    /**
     * 商品别名设置权限
     */
    DISH_ALIASNAME_PERMISSION("aliasName"),
    /**
     * 数字助记码设置权限
     */
    DISH_NUMMNEMONICCODE_PERMISSION("numMnemonicCode"),
    /**
     * 字母助记码设置权限
     */
    DISH_LETTERMNEMONICCODE_PERMISSION("letterMnemonicCode"),
    /**
     * 商品保质期限设置权限
     */
    DISH_SHELFLIFEDAYS_PERMISSION("shelfLifeDays"),
    /**
     * 商品备注设置权限
     */
    DISH_REMARKS_PERMISSION("remarks"),
    /**
     * 商品售卖状态设置权限
     */
    DISH_SALESTATUS_PERMISSION("saleStatus"),
    /**
     * 商品生效时间设置权限
     */
    DISH_EFFECTIVETIME_PERMISSION("effectiveTime"),
    /**
     * 商品收银随时调价设置权限
     */
    DISH_PRICECHANGESUPPORT_PERMISSION("priceChangeSupport"),
    /**
     * 商品手工优惠设置权限
     */
    DISH_MANUALDISCOUNT_PERMISSION("manualDiscount"),
    /**
     * 商品最小售卖数量设置权限
     */
    DISH_MINAMOUNT_PERMISSION("minAmount"),
    /**
     * 商品售卖步长设置权限
     */
    DISH_DELTAAMOUNT_PERMISSION("deltaAmount"),
    /**
     * 商品只能在套餐内售卖设置权限
     */
    DISH_ONLYCOMBO_PERMISSION("onlyCombo"),
    /**
     * 统计规则设置权限
     */
    DISH_STATISTICTAGS_PERMISSION("statisticTags"),
    /**
     * 菜品辣度设置权限
     */
    DISH_SPICYDEGREE_PERMISSION("spicyDegree"),
    /**
     * 菜品标签设置权限
     */
    DISH_TAGS_PERMISSION("tags"),
    /**
     * 菜品简短描述设置权限
     */
    DISH_MEMO_PERMISSION("memo"),
    /**
     * 菜品详细描述设置权限
     */
    DISH_DETAILMEMO_PERMISSION("detailMemo"),
    /**
     * 菜品小票部门继承权限
     */
    DISH_DEPARTMENTINHERIT_PERMISSION("departmentInherit"),
    /**
     * 菜品小票部门设置权限
     */
    DISH_DEPARTMENTNAME_PERMISSION("departmentName"),
    /**
     * 菜品发票税率继承权限
     */
    DISH_TAXRATEINHERIT_PERMISSION("taxRateInherit"),
    /**
     * 菜品发票税率设置权限
     */
    DISH_TAXRATEVALUE_PERMISSION("taxRateValue"),
    /**
     * 类目编辑权限
     */
    DISH_CATEGORY_NAME_PERMISSION("categoryName"),
    /**
     * 点餐展示设置
     */
    DISH_DIANCAN_DISPLAY_PERMISSION("diancanDisplay");

    /**
     * Final and set only in the constructor, so each constant's key is fixed for the life of the
     * program and shared by every reader.
     */
    private final String fieldName;

    /**
     * The private modifier is redundant here, because Java only lets the constant declarations
     * above call an enum constructor. The parameter is named name but is stored as fieldName.
     */
    private DishPermission(String name) {
        this.fieldName = name;
    }

    /**
     * Returns the key exactly as declared, for example "relationBoxCount" for
     * DISH_RELATIONBOXCOUNT_PERMISSION. It is never null, since every constant passes a string
     * literal.
     */
    public String getFieldName() {
        return fieldName;
    }
}
