/*
 * Lists the batch dish edit operations, each with a string key that names the dish field or action
 * it covers. The key can be read and replaced at runtime. getEntries returns the constants in
 * declaration order.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.model;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BatchDishPermissionEnum {
    //图片编辑
    BATCH_IMGURL_PERMISSION("imgUrl"),
    //价格
    BATCH_PRICE_PERMISSION("price"),
    //会员价
    BATCH_MEMBERPRICE_PERMISSION("memberPrice"),
    //多价格
    BATCH_GOODSPRICELIST_PERMISSION("goodsPriceList"),
    //相关餐盒
    BATCH_RELATEDBOXIDS_PERMISSION("relatedBoxIds"),
    //做法
    BATCH_METHODS_PERMISSION("methods"),
    //加料
    BATCH_SIDESPUS_PERMISSION("sideSpus"),
    //计价单位
    BATCH_UNITID_PERMISSION("unitId"),
    //上下架
    BATCH_SPUSTATUS_PERMISSION("spuStatus"),
    //品类
    BATCH_CATEGORYID_PERMISSION("categoryId"),
    //标签
    BATCH_TAGS_PERMISSION("tags"),
    //统计标签
    BATCH_STATISTICTAGS_PERMISSION("statisticTags"),
    //数字助记码
    BATCH_NUMMNEMONICCODE_PERMISSION("numMnemonicCode"),
    //字母助记码
    BATCH_LETTERMNEMONICCODE_PERMISSION("letterMnemonicCode"),
    //商品编码
    BATCH_BARCODELIST_PERMISSION("barcodeList"),
    //备注信息
    BATCH_MEMO_PERMISSION("memo"),
    //详细描述
    BATCH_DETAILMEMO_PERMISSION("detailMemo"),
    //出品部门
    BATCH_DEPARTMENTID_PERMISSION("departmentId"),
    //税率
    BATCH_TAXRATEUUID_PERMISSION("taxrateUuId"),
    //手工打折
    BATCH_MANUALDISCOUNT_PERMISSION("manualDiscount"),
    //支持价格修改
    BATCH_PRICE_CHANGE_SUPPORT_PERMISSION("priceChangeSupport"),
    //最小量
    BATCH_MIN_AMOUNT_PERMISSION("minAmount"),
    //每次加减量
    BATCH_DELTA_AMOUNT_PERMISSION("deltaAmount"),
    //点餐展示
    BATCH_DIANCAN_DISPLAY_PERMISSION("diancanDisplay"),
    //出品打印机
    BATCH_PRINTCONFIG_PERMISSION("printConfigIds"),
    //展示分类
    BATCH_DISPLAYCATEGORYID_PERMISSION("displayCategoryIds"),
    //相关规格
    BATCH_RELATEDSPECIDS_PERMISSION("relatedSpecIds"),
    // 管理库存
    BATCH_SET_INVENTORY("manageInventory"),
    //删除
    BATCH_DELETE("delete"),

    //描述标签
    BATCH_DESCRIPTIONTAGS_PERMISSION("descTags"),

    //筛选标签
    BATCH_FILTERTAGS_PERMISSION("filterTags"),

    //属性互斥
    BATCH_PROPERTY_MUTEX_PERMISSION("propertyMutexRules");

    /**
     * Built once at class initialization from values(), in declaration order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private String key;

    @NotNull
    public final String getKey() {
        return this.key;
    }

    /**
     * Rejects a null key before storing it.
     */
    public final void setKey(@NotNull String key) {
        Intrinsics.checkNotNullParameter(key, "<set-?>");
        this.key = key;
    }

    private BatchDishPermissionEnum(String key) {
        this.key = key;
    }

    @NotNull
    public static EnumEntries<BatchDishPermissionEnum> getEntries() {
        return $ENTRIES;
    }
}
