package com.meituan.epassport.base.i18n;

import java.util.Map;

/**
 * 国际化（i18n）接口
 */
public interface I18nProvider {

    /**
     * 基础翻译方法
     *
     * @param key          翻译 key
     * @param defaultValue 默认值（翻译不存在时返回）
     * @return 翻译后的文字
     */
    String translate(String key, String defaultValue);

    /**
     * 带参数的翻译方法
     *
     * @param key          翻译 key
     * @param arguments    附加参数
     * @param defaultValue 默认值（翻译不存在时返回）
     * @return 翻译后的文字
     */
    String translateWithArgs(String key, Map<String, Object> arguments, String defaultValue);

}
