package com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.enums

/**
 * 宴席字段
 */
enum class BanquetMenuField(val value: String) {
    /**
     * value is the field key string, and it can differ from the constant name. For example,
     * ADD_AND_DELETE uses "relatedSkuIds" and BANQUET_COST_PRICE uses "costPrice".
     */
    BANQUET_NAME("banquetName"),//宴席名字
    CATEGORY_NAME("categoryName"),//分类名字
    PRICE("price"),//宴席价格
    CODE("code"),//宴席编码
    REMARKS("remarks"),//宴席备注
    PRICE_CHANGE_SUPPORT("priceChangeSupport"),//是否支持消费页换价
    SALE_STATUS("saleStatus"),//在售状态
    SKU_LIST("skuList"),//salelist
    BANQUET_COST_PRICE("costPrice"),//宴席成本价
    PERCENT("percent"),//毛利率
    COUNT("count"),//计数
    ADD_AND_DELETE("relatedSkuIds"),//新增或删除字段
}
