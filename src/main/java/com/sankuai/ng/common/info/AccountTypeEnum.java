/*
 * Enumerates login methods, each with a numeric code and a Chinese description; the codes are 1,
 * 2, 4, 5 and 6, with no 3. Lookup by code falls back to account-password login, and helper
 * predicates group the types into password, card and short-account families.
 */
package com.sankuai.ng.common.info;

/**
 * 登录类型
 */
public enum AccountTypeEnum {
    /**
     * 账号密码登录
     */
    ACCOUNT_PASSWORD(1, "账号密码登录"),

    /**
     * 手机验证码
     */
    PHONE_VERIFICATION_CODE(2, "手机验证码登录"),

    /**
     * 短账号密码登录
     */
    SHORT_ACCOUNT_PASSWORD(4, "短账号密码登录"),

    ID_CARD(5, "id卡登录"),

    IC_CARD(6, "ic卡登录");


    AccountTypeEnum(int code, String desc){
        this.code = code;
        this.desc = desc;
    }

    /**
     * 编码
     */
    int code;

    /**
     * 描述
     */
    String desc;

    /**
     * Scans values() in order; an unknown code such as 3 returns ACCOUNT_PASSWORD, never null.
     */
    public static AccountTypeEnum valueOf(int code) {
        for (AccountTypeEnum value : values()) {
            if (value.getCode() == code) {
                return value;
            }
        }
        return ACCOUNT_PASSWORD;
    }

    public int getCode() {
        return this.code;
    }

    public String getDesc() {
        return this.desc;
    }

    public boolean isAccountType() {
        return this == SHORT_ACCOUNT_PASSWORD || this == ACCOUNT_PASSWORD;
    }

    public boolean isCardType(){
        return this == ID_CARD || this == IC_CARD;
    }

    public boolean isSimpleAccount(){
        return this == SHORT_ACCOUNT_PASSWORD;
    }

}
