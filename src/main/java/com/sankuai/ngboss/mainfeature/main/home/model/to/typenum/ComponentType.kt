/*
 * Maps each home-page card kind to the integer code that component data carries. The companion
 * checks test a raw code against a family of role-specific variants without first converting it to
 * an enum. Each check compares the int against each member's value and returns false when nothing
 * matches.
 */
package com.sankuai.ngboss.mainfeature.main.home.model.to.typenum

/**
 * 首页卡片组件类型
 */
enum class ComponentType(val value: Int, private val description: String) {
    BUSINESS_DATA(1, "营业概览"),
    SUPPLY_CHAIN_DATA(2, "供应链"),
    /**
     * Codes are not sequential: this entry is 12 while its neighbours are 2 and 3, so never derive
     * a code from the ordinal.
     */
    SUPPLY_CHAIN_EXPRESS_TRAIN_DATA(12, "供应链快车"),

    REPORT(3, "常用报表"),

    MENU(4, "金刚位"),

    PAYMENT(9, "打款日报"),

    BUSINESS_DATA_HEAD(26, "营业概览-总部"),
    BUSINESS_DATA_POI_BOSS(27, "营业概览-门店老板"),
    BUSINESS_DATA_POI_ADMIN(28, "营业概览-门店管理员"),

    SINGLE_SMART_RECONCILIATION_MANGER(29, "智能对账-管理员视角"),

    SINGLE_SMART_RECONCILIATION_BOSS(30, "智能对账-老板视角"),

    TOP_BANNER_NOTICE_BOSS(31, "横幅通知-老板视角"),
    TOP_BANNER_NOTICE_ADMIN(32, "横幅通知-管理员视角"),
    TOP_BANNER_NOTICE_CHAIN(33, "横幅通知-供应链视角"),

    CHANNEL_COMPOSITION(35, "渠道构成"),
    CHANNEL_COMPOSITION_BOSS(42, "渠道构成-老板视角"),
    CHANNEL_COMPOSITION_ADMIN(45, "渠道构成-管理员视角"),
    DISH_SAL_RANK(36, "菜品销售排行"),
    DISH_SAL_RANK_BOSS(43, "菜品销售排行-老板视角"),
    DISH_SAL_RANK_ADMIN(46, "菜品销售排行-管理员视角"),
    TOP_BANNER_BOSS(49, "横幅通知-老板视角"),
    TOP_BANNER_ADMIN(50, "横幅通知-管理员视角"),
    TOP_BANNER_CHAIN(51, "横幅通知-供应链视角"),
    TOP_BANNER(52, "横幅通知-总部视角");

    companion object {
        /**
         * True only for the general business-overview code and its headquarters, store-boss and
         * store-admin variants (1, 26, 27, 28). HomeCardsUseCase uses it to split cards into two
         * requests.
         */
        fun isBusinessData(type: Int): Boolean {
            return type == BUSINESS_DATA.value ||
                    type == BUSINESS_DATA_HEAD.value ||
                    type == BUSINESS_DATA_POI_BOSS.value ||
                    type == BUSINESS_DATA_POI_ADMIN.value
        }

        /**
         * Takes a nullable code; null matches no value, so the result is false.
         */
        fun isChannelComposition(integer: Int?): Boolean {

            return integer == CHANNEL_COMPOSITION.value ||
                    integer == CHANNEL_COMPOSITION_BOSS.value ||
                    integer == CHANNEL_COMPOSITION_ADMIN.value
        }

        fun isDishSalRank(integer: Int?): Boolean {
            return integer == DISH_SAL_RANK.value ||
                    integer == DISH_SAL_RANK_BOSS.value ||
                    integer == DISH_SAL_RANK_ADMIN.value
        }

        /**
         * Matches only codes 49 to 52. The notice entries 31, 32 and 33 share these descriptions
         * but return false here.
         */
        fun isTopBanner(integer: Int?): Boolean {
            return integer == TOP_BANNER_BOSS.value ||
                    integer == TOP_BANNER_CHAIN.value ||
                    integer == TOP_BANNER_ADMIN.value ||
                    integer == TOP_BANNER.value
        }
    }
}
