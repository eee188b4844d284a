/*
 * Static numeric helpers: BigDecimal arithmetic rounded half-up to two decimals, "0.00"
 * formatting, null-to-default unboxing, parsing that logs and falls back on failure, and
 * comparisons that treat null as zero.
 */
package unnamed;

import com.sankuai.ngboss.baselibrary.log.ELog;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.List;

/**
 * 这个类是用来处理各种数字运算/转换的工具类
 */
public class NgBoxUtils {
    private static final String TAG = "NgBoxUtils";

    private static DecimalFormat createFormatter() {
        // A new formatter on each call means no DecimalFormat instance is shared. Its default
        // HALF_EVEN rounding formats 0.125 as "0.12".
        return new DecimalFormat("0.00");
    }

    public static double add2(double first, double second) {
        // BigDecimal.valueOf goes through Double.toString, and mode 4 is ROUND_HALF_UP. So
        // add2(0.1, 0.2) returns 0.3 rather than 0.30000000000000004.
        final BigDecimal firstValue = BigDecimal.valueOf(first);
        final BigDecimal secondValue = BigDecimal.valueOf(second);
        return firstValue.add(secondValue).setScale(2, 4).doubleValue();
    }

    public static double multiply2(double first, double second) {
        final BigDecimal firstValue = BigDecimal.valueOf(first);
        final BigDecimal secondValue = BigDecimal.valueOf(second);
        // The exact product is rounded half-up, so multiply2(1.25, 0.5) turns 0.625 into 0.63.
        return firstValue.multiply(secondValue).setScale(2, 4).doubleValue();
    }

    public static double subtract2(double first, double second) {
        final BigDecimal firstValue = BigDecimal.valueOf(first);
        final BigDecimal secondValue = BigDecimal.valueOf(second);
        return firstValue.subtract(secondValue).setScale(2, 4).doubleValue();
    }

    public static String formatDifference(double first, double second) {
        final BigDecimal firstValue = BigDecimal.valueOf(first);
        final BigDecimal secondValue = BigDecimal.valueOf(second);
        // Unlike subtract2, this rounds through the formatter's HALF_EVEN mode. A difference of
        // 0.125 gives "0.12" here, while subtract2 gives 0.13.
        final BigDecimal difference = firstValue.subtract(secondValue);
        return createFormatter().format(difference);
    }

    public static double sumDoubles(List<Double> values) {
        BigDecimal sum = BigDecimal.valueOf(0L);

        BigDecimal current;
        // Terms are added exactly and rounded once at the end, so per-term errors do not build up.
        // An empty list yields 0.0, and a null element fails on unboxing.
        for (Iterator iterator = values.iterator(); iterator.hasNext(); sum = sum.add(current)) {
            double value = (Double) iterator.next();
            current = BigDecimal.valueOf(value);
        }

        return sum.setScale(2, 4).doubleValue();
    }

    public static String formatTwoDecimals(double value) {
        return createFormatter().format(value);
    }

    public static double doubleOrDefault(Double value, double defaultValue) {
        return value == null ? defaultValue : value;
    }

    public static int intOrDefault(Integer value, int defaultValue) {
        return value == null ? defaultValue : value;
    }

    public static long longOrDefault(Long value, long defaultValue) {
        return value == null ? defaultValue : value;
    }

    public static boolean booleanOrDefault(Boolean value, boolean defaultValue) {
        return value == null ? defaultValue : value;
    }

    public static double parseDoubleOrDefault(String str, double defaultValue) {
        double result;
        // Any exception is caught, including one from null or malformed input. The bad string is
        // logged and the default is returned; the two parsers below do the same.
        try {
            result = Double.parseDouble(str);
        } catch (Exception e) {
            ELog.error(TAG, "parseDouble：类型错误 " + str, e);
            result = defaultValue;
        }
        return result;
    }

    public static int parseIntOrDefault(String str, int defaultValue) {
        int result;
        try {
            result = Integer.parseInt(str);
        } catch (Exception e) {
            ELog.error(TAG, "parseInt：类型错误 " + str, e);
            result = defaultValue;
        }
        return result;
    }

    public static long parseLongOrDefault(String str, long defaultValue) {
        long result;
        try {
            result = Long.parseLong(str);
        } catch (Exception e) {
            ELog.error(TAG, "parseLong：类型错误 " + str, e);
            result = defaultValue;
        }
        return result;
    }

    public static boolean parseBooleanValue(String booleanStr) {
        // Returns true only for "true" in any letter case; null and every other string give false.
        return Boolean.parseBoolean(booleanStr);
    }

    public static boolean isDoubleEqual(Double left, Double right) {
        // Null counts as 0, so isDoubleEqual(null, 0.0) is true. Double.compare also treats NaN as
        // equal to NaN and 0.0 as different from -0.0.
        return Double.compare(NgBoxUtils.doubleOrDefault(left, 0),
                NgBoxUtils.doubleOrDefault(right, 0)) == 0;
    }

    public static boolean isIntEqual(Integer left, Integer right) {
        return NgBoxUtils.intOrDefault(left, 0) == NgBoxUtils.intOrDefault(right, 0);
    }

    public static boolean isLongEqual(Long left, Long right) {
        return NgBoxUtils.longOrDefault(left, 0) == NgBoxUtils.longOrDefault(right, 0);
    }

    public static boolean isLessThan(Long left, Long right) {
        // Null counts as 0, so isLessThan(null, 5L) is true and isLessThan(5L, null) is false.
        long first = longOrDefault(left, 0);
        long second = longOrDefault(right, 0);
        return first < second;
    }
}
