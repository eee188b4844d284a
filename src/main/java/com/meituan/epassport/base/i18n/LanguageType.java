/*
 * Supported UI languages, each tied to a language-region tag such as "zh-CN" or "en-US" that
 * getLocaleCode returns.
 */
package com.meituan.epassport.base.i18n;

/**
 * i18n.
 */
public enum LanguageType {
    SIMPLIFIED_CHINESE("zh-CN"),
    TRADITIONAL_CHINESE("zh-TW"),
    ENGLISH("en-US"),
    JAPANESE("ja-JP"),
    KOREAN("ko-KR"),
    THAI("th-TH");


    private final String localeCode;

    /**
     * 构造器.
     *
     * @param locale locale
     */
    LanguageType(String locale) {
        localeCode = locale;
    }

    public String getLocaleCode() {
        return localeCode;
    }
}
