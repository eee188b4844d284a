package com.sankuai.ngboss.mainfeature.setting.model

/**
 * The store switches that the settings pages read (StoreSwitchTO.businessCode) and save through the common config
 * request (SwitchConfigInfo: a config key holding on/off or mode items).
 *
 * The tree states none of these values: they are this build's contract with its back end. VALIDITY_SETTING is code 26,
 * whose status the switch list copies onto item 25 as the validity-setting value; the other codes lie above the fixed
 * codes 1-26 that the settings page tests first. The two validity items share one config key.
 */
enum class ConfigKey(val code: Int, val key: String, val itemKey: String) {
    VALIDITY_SETTING(26, "validity_setting", "validity_switch"),
    VALIDITY_MODE_SWITCH(27, "validity_setting", "validity_mode"),
    USE_SERVICE_FEE(28, "use_service_fee", "use_service_fee"),
    USE_ORDER_TAG(29, "use_order_tag", "use_order_tag"),
    USE_DEDUCT(30, "use_deduct", "use_deduct"),
    SETTLE_METHOD_CASH_BOX_SETTING(31, "settle_method_cash_box_setting", "settle_method_cash_box_setting"),
    BUSINESS_MODES_SETTING(32, "business_modes_setting", "business_modes_setting"),
    DISH_USE_SIDE(33, "dish_use_side", "dish_use_side"),
    DISH_SIDE_SALE(34, "dish_side_sale", "dish_side_sale"),
    DISH_USE_WEIGHT(35, "dish_use_weight", "dish_use_weight"),
    DISH_USE_METHOD(36, "dish_use_method", "dish_use_method"),
    DISH_STATISTICS_FLOW(37, "dish_statistics_flow", "dish_statistics_flow"),
    DISH_SET_SPECIFICATION_PICTURE(38, "dish_set_specification_picture", "dish_set_specification_picture"),
    DISH_SECONDARY_CATEGORY(39, "dish_secondary_category", "dish_secondary_category"),
    DISH_BOX_BRAND_CATEGORY(40, "dish_box_brand_category", "dish_box_brand_category");

    /**
     * The message shown when the server's pre-check of a change fails without a message of its own. The tree states
     * none: this build's choice is one plain message for every key.
     */
    val defaultMsg: String
        get() = "该开关当前无法修改"

    /**
     * The visibility rules of the switch list (StoreSwitchRepository.isItemVisible). The tree states no item of
     * any of these groups: this build's choice is that each group is empty, so only what the repository itself
     * names stays visible (codes 10 and 15 on the business page, every item on the other pages but code 10 for
     * a store that is not single-POI).
     */
    companion object {

        /** Business page: items every merchant sees. */
        @JvmStatic
        fun isCommonBusinessItem(businessCode: Int): Boolean = false

        /** Business page: items an HQ merchant sees. */
        @JvmStatic
        fun isHqBusinessItem(businessCode: Int): Boolean = false

        /** Business page: items a single-POI merchant sees in the given table mode. */
        @JvmStatic
        fun isSinglePoiBusinessItem(businessCode: Int, singleTableMode: Boolean): Boolean = false

        /** Other pages: items shown only to a single-POI merchant in the given table mode. */
        @JvmStatic
        fun isSinglePoiManageItem(businessCode: Int, singleTableMode: Boolean): Boolean = false

        /** Other pages: items hidden when the table mode does not offer them. */
        @JvmStatic
        fun isConditionalManageItem(businessCode: Int): Boolean = false

        /** Other pages: whether the item is offered in the given table mode. */
        @JvmStatic
        fun isManageItemAvailable(businessCode: Int, singleTableMode: Boolean): Boolean = !isConditionalManageItem(businessCode)
    }
}
