package com.sankuai.ngboss.mainfeature.dish.parameters.enums

/**
 * Description : 参数关联菜品时，编辑菜品所用的字段
 */
enum class DishParamKey(val key: String) {
    /**
     * Each key string names a dish field to edit. OTHER_PRICE uses goodsPriceList, the same string
     * as SpecParamKey.GOODS_PRICE_LIST.
     */
    NAME("name"),// 菜品名称
    GROUP_NAME("groupName"),// 菜品分组
    PRICE("price"),// 菜品价格
    OTHER_PRICE("goodsPriceList"),// 其他价格
    COST_PRICE("costPrice"),// 成本价格
    TAX_RATE_INHERIT("taxRateInherit"),// 是否继承税率
    TAX_RATE_VALUE("taxRateValue"),// 税率
    BAR_CODE_LIST("barcodeList"),// 条形码列表
    NUM_MNEMONIC_CODE("numMnemonicCode"),// 助记码
    LETTER_MNEMONIC_CODE("letterMnemonicCode"),// 字母助记码

    SHELF_LIFE_DAYS("shelfLifeDays"),// 保质期
    REMARKS("remarks"),// 菜品说明
    PRINT_CONFIG_IDS("printConfigIds"),// 出品部门
    DEPARTMENT_INHERIT("departmentInherit"),// 是否继承出品部门
    DEPARTMENT_NAME("departmentName"),// 出品部门名称
    PRICE_CHANGE("priceChangeSupport"),// 收银时是否允许改价
    MANUAL_DISCOUNT("manualDiscount"),// 是否允许人工打折
    SALE_STATUS("saleStatus"),// 上下架状态

    IMG("imgUrls"),// 图片列表
    /**
     * SIDE_SPU holds a list of ids, while BOX_SPU holds a single id.
     */
    SIDE_SPU("sideSpus"),// 料份id列表
    BOX_SPU("boxId"),// 菜盒id
    BOX_COUNT("relationBoxCount")// 菜品与菜盒关联数量
}
