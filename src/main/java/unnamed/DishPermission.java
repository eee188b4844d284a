/*
 * Lists the dish fields that a permission can cover, one enum constant per field, each carrying
 * the field's key as a camelCase string. Callers read that key through getPermissionName. All 46
 * keys here are distinct, so a key matches exactly one constant, but nothing in this enum looks a
 * constant up by its key.
 */
package unnamed;

public enum DishPermission {
    DISH_NAME_PERMISSION("name"),           //菜品名称
    DISH_CANWEIGHT_PERMISSION("canWeight"),             //称重信息
    /**
     * Constant names and keys do not always match (UNIT has "unitId", SKU has "skus"), so code
     * that matches on keys must compare getPermissionName, not name(); valueOf accepts only the
     * constant name.
     */
    DISH_UNIT_PERMISSION("unitId"),                //单位
    DISH_SKU_PERMISSION("skus"),                  //规格
    DISH_PRICE_PERMISSION("price"),                //价格
    DISH_SPECNAME_PERMISSION("specName"),             //规格名称
    DISH_MEMBERPRICE_PERMISSION("memberPrice"),          //会员价
    DISH_USEBOX_PERMISSION("useBox"),               //打包盒
    DISH_BOXNAME_PERMISSION("boxName"),             //打包盒名称
    DISH_RELATIONBOXCOUNT_PERMISSION("relationBoxCount"),      //关联关系配置
    DISH_DEFAULTSKU_PERMISSION("defaultSku"),           //默认规格
    DISH_BARCODELIST_PERMISSION("barcodeList"),           //条形码
    DISH_COSTPRICE_PERMISSION("costPrice"),             //成本价
    DISH_GOODSPRICELIST_PERMISSION("goodsPriceList"),          //阶梯价格管理
    DISH_UNITNAME_PERMISSION("unitName"),               //单位名称管理
    DISH_PRINTCONFIGIDS_PERMISSION("printConfigIds"),         //出品打印管理
    DISH_IMGURLS_PERMISSION("imgUrls"),               //菜品图片
    DISH_METHOD_PERMISSION("method"),                //做法
    /**
     * METHOD, METHODREQUIRED and METHODS share one label but carry separate keys; "method" and
     * "methods" differ by one letter, so a key typo can select the wrong constant.
     */
    DISH_METHODREQUIRED_PERMISSION("methodRequired"),          //做法
    DISH_METHODS_PERMISSION("methods"),               //做法
    DISH_SIDESPUS_PERMISSION("sideSpus"),               //加价菜
    DISH_SIDESPUCOUNTCONFIG_PERMISSION("sideSpuCountConfig"),      //加价菜
    DISH_MAXSIDESPUCOUNT_PERMISSION("maxSideSpuCount"),       //加价菜
    DISH_ALIASNAME_PERMISSION("aliasName"),             //菜品别名
    DISH_NUMMNEMONICCODE_PERMISSION("numMnemonicCode"),         //助记码
    DISH_LETTERMNEMONICCODE_PERMISSION("letterMnemonicCode"),      //助记码
    DISH_SHELFLIFEDAYS_PERMISSION("shelfLifeDays"),           //保质期
    DISH_REMARKS_PERMISSION("remarks"),               //备注说明
    DISH_SALESTATUS_PERMISSION("saleStatus"),             //销售状态
    DISH_EFFECTIVETIME_PERMISSION("effectiveTime"),           //生效时间
    DISH_PRICECHANGESUPPORT_PERMISSION("priceChangeSupport"),      //下单时改价
    DISH_MANUALDISCOUNT_PERMISSION("manualDiscount"),          //参与手动折扣
    DISH_MINAMOUNT_PERMISSION("minAmount"),              //每单最低购买份数
    DISH_DELTAAMOUNT_PERMISSION("deltaAmount"),            //递增份数
    DISH_ONLYCOMBO_PERMISSION("onlyCombo"),             //仅作为套餐内单品标签
    DISH_STATISTICTAGS_PERMISSION("statisticTags"),           //统计标签管理
    DISH_SPICYDEGREE_PERMISSION("spicyDegree"),             //辣度
    DISH_TAGS_PERMISSION("tags"),                  //菜品标签
    DISH_MEMO_PERMISSION("memo"),
    DISH_DETAILMEMO_PERMISSION("detailMemo"),
    DISH_DEPARTMENTINHERIT_PERMISSION("departmentInherit"),          //菜品所属部门
    DISH_DEPARTMENTNAME_PERMISSION("departmentName"),
    DISH_TAXRATEINHERIT_PERMISSION("taxRateInherit"),          //继承税率信息
    DISH_TAXRATEVALUE_PERMISSION("taxRateValue"),
    DISH_CATEGORY_NAME_PERMISSION("categoryName"),          //菜品类目
    DISH_DIANCAN_DISPLAY_PERMISSION("diancanDisplay");          //菜品在点餐时展示

    /**
     * Each constant passes its key here once, and the key is kept in a final field, so it never
     * changes afterwards.
     */
    DishPermission(String permissionName) {
        this.permissionName = permissionName;
    }

    private final String permissionName;

    /**
     * Returns the key exactly as given, for example "unitId" for DISH_UNIT_PERMISSION.
     */
    public String getPermissionName() {
        return permissionName;
    }
}
