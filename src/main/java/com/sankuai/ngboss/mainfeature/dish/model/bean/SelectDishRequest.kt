/*
 * Gathers the options for a dish-selection screen: filters, selected and excluded IDs, sort and
 * count limits, permission scope and display text.
 */
package com.sankuai.ngboss.mainfeature.dish.model.bean

class SelectDishRequest {

    var dishType: Int? = null

    var latitudeType: Int? = null

    /**
     * pageType, sortMode and limitCount have private setters, and nothing in this class assigns
     * them, so they are null after construction.
     */
    var pageType: Int? = null
        private set

    var title: String? = null

    var status: Int? = null

    var batchCodes: ArrayList<Int>? = null

    /**
     * selectIds is a read-only List, while filterGoodIds and filterCategoryIds are mutable lists
     * that start empty; batchCodes starts as null.
     */
    var selectIds: List<Long> = arrayListOf()

    /**
     * 分类名称
     */
    var categoryName: String? = null

    /**
     * 分类标识
     */
    var categoryType: String? = null

    /**
     * 是否分类关联菜品
     */
    var isCategoryLink: Boolean = false

    /**
     * 分类关联保存失败弹窗提示语
     */
    var categoryLinkWarning: String? = null

    /**
     * 筛选(1：全部、2：只选菜品、3：只选套餐)
     */
    var filterMode: Int? = null

    // 只选可勾选sku，只选套餐
    var filterOnlyCombo: Int? = null

    /**
     * 过滤只是称重商品
     */
    var filterWeighDish: Boolean = false

    /**
     * 筛选已选菜品
     */
    var filterGoodIds: MutableList<Long> = arrayListOf()

    /**
     * 筛选已选分类
     */
    var filterCategoryIds: MutableList<Long> = arrayListOf()

    /**
     * 排序(2：选择时间由近至远、1：分类排序)
     */
    var sortMode: Int? = null
        private set

    /**
     * 数量选择限制
     */
    var limitCount: Int? = null
        private set

    /**
     * 菜单类型
     */
    var dishFilterType: Int? = null

    /**
     * 搜索关键字
     */
    var filterKey: String? = null

    /**
     * 操作权限，0-普通,1-易维菜品（套餐类）， 2-易维菜品（菜品类）
     */
    var operationPermission: Int? = null

    // 二维码支持筛选支持门店全部菜品
    var qrQuery: DishFilterQuery? = null

    /**
     * This is a nullable Boolean that starts as false, so null is a separate third state.
     */
    var comboWithSkuId: Boolean? = false

    // 标识来自mrn渲染的选择菜品页面
    var fromMrn: String? = "false"

    // 权限管控范围 1：分类 2:分类&品类&品牌 3:无权限(2 和 6是web的管控配置)
    var dishSelectNoRelateAuth: Int? = null

}
