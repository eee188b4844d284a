package com.meituan.ssologin.entity;

/**
 * The international dialling codes the country-code picker offers: English name, Chinese name and
 * code. This build lists the same regions, in the same order, as the app's other phone
 * country-code list (epassport's CountryCodes).
 */
public enum InterCode {
    CHINA("China", "中国", "86"),
    MALAYSIA("Malaysia", "马来西亚", "60"),
    PHILIPPINES("Philippines", "菲律宾", "63"),
    SINGAPORE("Singapore", "新加坡", "65"),
    THAILAND("Thailand", "泰国", "66"),
    JAPAN("Japan", "日本", "81"),
    KOREA("Korea", "韩国", "82"),
    VIETNAM("Vietnam", "越南", "84"),
    HONG_KONG_CHINA("Hong Kong, China", "中国香港", "852"),
    MACAU_CHINA("Macau, China", "中国澳门", "853"),
    TAIWAN_CHINA("Taiwan, China", "中国台湾", "886");

    private final String en_name;
    private final String ch_name;
    private final String code;

    InterCode(String en_name, String ch_name, String code) {
        this.en_name = en_name;
        this.ch_name = ch_name;
        this.code = code;
    }

    public String getEn_name() {
        return en_name;
    }

    public String getCh_name() {
        return ch_name;
    }

    public String getCode() {
        return code;
    }
}
