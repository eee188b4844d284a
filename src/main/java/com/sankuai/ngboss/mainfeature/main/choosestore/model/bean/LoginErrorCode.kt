package com.sankuai.ngboss.mainfeature.main.choosestore.model.bean

/***
 * 登录限制错误码和message
 */
enum class LoginErrorCode(val code: Int, val message: String) {

    /**
     * Codes are not in numeric order; resolve by code, never by ordinal.
     */
    LOGIN_TOKEN_INVALID(14101, "帐号非法"),

    LOGIN_MERCHANT_INVALID(14102, "商户编号错误"),

    LOGIN_UNAUTHORIZED(14103, "商户编号和帐号不匹配,请检查"),

    ACCOUNT_BANNED(14104, "帐号已被禁用,请检查"),
    ACCOUNT_NOT_EXISTS(14002, "此帐号没有关联任何收银商户"),
    NO_MERCHANTS_FOR_PLAT_LOGIN(14003, "没有此平台能够登录的商户"),
    MERCHANT_FREEZE_ALL(14209, "该帐号关联的集团/门店已注销。如有疑问，请联系服务热线: 400-555-0100"),

    /**
     * Raised on the client when the merchant list comes back with no store; no server code uses -2.
     */
    NO_MERCHANT(-2, "该帐号下没有可登录的门店"),
}
