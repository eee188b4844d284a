/*
 * Static helpers turn a string or a boxed Integer into an int, falling back to a caller-given
 * default instead of failing. The class also holds a currency-symbol enum.
 */
package com.sankuai.ng.commonutils;

import java.text.FieldPosition;

public final class NumberUtils {
    private static final FieldPosition fieldPosition = new FieldPosition(0);
    private static ThreadLocal<StringBuffer> stringBufferCache = new ThreadLocal();


    public enum MONEYUNIT {
        // 货币单位
        RMB("¥"), USD("$");

        public String unit;

        MONEYUNIT(String unit) {
            this.unit = unit;
        }
    }

    /**
     * 转换失败时，给予一个默认值
     */
    public static int parseIntOrDefault(String numberStr, int defaultValue){
        if (StringUtils.isEmpty((CharSequence) numberStr)) {
            return defaultValue;
        }
        final String numStrTrim = numberStr.trim();
        try {
            // Trimming can leave a whitespace-only string empty, which is why it is checked again.
            // For example, " 42 " gives 42, while "4.2" or "abc" fails to parse and returns the
            // default.
            return StringUtils.isEmpty((CharSequence) numStrTrim) ? defaultValue : Integer.parseInt(numStrTrim);
        }
        catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * 拆箱，如果传入的Integer是null，返回一个默认值
     */
    public static int unboxOrDefault(Integer num, int defaultValue){
        if (num == null) {
            return defaultValue;
        }
        return num;
    }

}
