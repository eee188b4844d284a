package com.sankuai.ng.kmp.common.utils

class KtStringUtils {

    /**
     * 替换字符串占位
     *
     * @param format 需要替换的字符串
     * @param args 替换字符串占位符的参数
     * @return 替换占位字符串后的字符串
     */
    // 不支持 %@ 语法，需要增加 %s 语法
    fun format(format: String, vararg args: Any?): String {
        // This uses Java Formatter syntax, so write %s-style placeholders here, not %@.
        return String.format(format, *args)
    }
}
