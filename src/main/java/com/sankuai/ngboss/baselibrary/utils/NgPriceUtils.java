/*
 * Converts and formats money amounts held as whole fen, spells amounts in Chinese capital
 * numerals, and filters decimal input in text fields. Arithmetic uses BigDecimal, and RMBUnit
 * picks the scale. Converting out of fen divides by the unit's value; parsing into fen multiplies
 * by 100 divided by it, so YUAN means ×100, JIAO ×10 and FEN ×1. Unknown units default to FEN when
 * converting out and to YUAN when parsing in. The fen formatters put a point two digits from the
 * end and pass the text to trimTrailingZeros, and toChineseCurrency hands its digit-by-digit text
 * to normalizeChineseDecimalUnits.
 */
package com.sankuai.ngboss.baselibrary.utils;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;

import com.sankuai.ngboss.baselibrary.log.ELog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.StringUtils2;

public class NgPriceUtils {

    /**
     * 将金额按照费率计算：price * rate / 100
     *
     * @param price 价格
     * @param rate  费率，扩大100倍
     * @return 计算结果，小数部分直接舍去
     */

    public static long multiplyByRate(long price, double rate) {
        BigDecimal b1 = BigDecimal.valueOf(price);
        BigDecimal b2 = BigDecimal.valueOf(rate);
        BigDecimal b3 = BigDecimal.valueOf(100);
        // Dividing by 100 is always exact, so no scale is given. longValue then drops the fraction
        // toward zero: price 333 at rate 3 gives 9.99, returned as 9.
        BigDecimal com = b1.multiply(b2).divide(b3);

        return com.longValue();
    }

    /**
     * 价格单位
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RMBUnit {
        /**
         * Each value is the divisor used when converting out of fen and the denominator of the 100
         * factor used when parsing into fen.
         */
        int YUAN = 1;
        int JIAO = 10;
        int FEN = 100;
    }

    /**
     * 各级
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CNUnit {
        int ONE = 1;
        int HUNDRED = 100;
        int THOUSAND = 1000;
        int TEN_THOUSAND = 10000;
        int HUNDRED_MILLION = 100000000;
    }

    /**
     * 把带角、分的大写金额转换为 "…点…元" 的形式，例如 壹元伍角肆分 -> 壹点伍肆元
     *
     * @param normalizeString 大写金额
     * @return 转换后的字符串，不含角、分时原样返回
     */
    private static StringBuffer normalizeChineseDecimalUnits(StringBuffer normalizeString) {
        if (normalizeString.toString().contains("角") ||
                normalizeString.toString().contains("分")) {

            StringBuffer decimalSB = null;
            if (normalizeString.toString().contains("元")) {
                // Text before 元 becomes the integer part, and the characters after it, minus 角 and
                // 分, become the decimals, so 壹拾元零伍角 becomes 壹拾点伍元.
                String[] split = normalizeString.toString().split("元");
                // A 零 right after 元 marks the skipped 元 zero and is dropped when 角 follows. With
                // only 分 after 元 it is kept as the tenths digit, so 壹元零伍分 gives 壹点零伍元.
                if (split[1].contains("角")) {//去掉角前面的零
                    if ('零' == split[1].charAt(0)) {
                        split[1] = split[1].substring(1);
                    }
                }

                decimalSB = new StringBuffer();
                for (int index = 0; index < split[1].length(); index++) {
                    if (split[1].charAt(index) == '角' || split[1].charAt(index) == '分') {
                    } else {
                        decimalSB.append(split[1].charAt(index));
                    }
                }
                StringBuffer sb = new StringBuffer(split[0]);
                sb.append("点");
                normalizeString = sb;
            } else {//如果没元，那么带点拼元
                decimalSB = new StringBuffer();
                // Without 元 the amount is under one yuan: 伍角叁分 gives 零点伍叁元, and 伍分 takes the
                // branch below and gives 零点零伍元.
                if (normalizeString.toString().contains("角")) {
                    for (int index = 0; index < normalizeString.length(); index++) {
                        if (normalizeString.charAt(index) == '角' || normalizeString.charAt(index) == '分') {
                        } else {
                            decimalSB.append(normalizeString.charAt(index));
                        }
                    }
                } else {//只有分的话，就是说取出第一个汉字，前面补零
                    decimalSB.append("零");
                    decimalSB.append(normalizeString.charAt(0));
                }
                normalizeString = new StringBuffer();
                normalizeString.append("零点");
            }
            normalizeString.append(decimalSB);
            normalizeString.append("元");
        }
        return normalizeString;
    }

    public static String formatFenAsYuan(long fen) {
        StringBuilder stringBuilder = new StringBuilder();
        if (fen < 0) {
            stringBuilder.append('-');
            fen = Math.abs(fen);
        }

        // Amounts under one yuan are padded so the fen digits land after the point: 5 gives 0.05
        // and 50 gives 0.50. Larger amounts get a point two places from the end, so 1234 gives
        // 12.34, and a leading '-' does not shift that position.
        if (fen / 100 == 0) {
            if (fen % 100 < 10) {
                stringBuilder.append("0.0");
            } else {
                stringBuilder.append("0.");
            }
            stringBuilder.append(fen);
        } else {
            stringBuilder.append(fen);
            stringBuilder.insert(stringBuilder.length() - 2, '.');
        }

        String string = stringBuilder.toString();
        // Trimming leaves 50 as 0.5 and 300 as 3.
        return trimTrailingZeros(string);
    }

    public static String formatWithPrefix(long fen, String prefix) {
        // A null prefix is treated as no prefix.
        return prefix == null ? formatFenAsYuan(fen) : prefix + formatFenAsYuan(fen);
    }

    public static String formatWithYenSymbol(long fen) {
        return "¥" + formatFenAsYuan(fen);
    }

    public static String formatTwoDecimals(long fen) {
        // The division is in double, and DecimalFormat rounds half-even with the default locale's
        // symbols: 1234 gives 12.34 and 5 gives 0.05.
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        return decimalFormat.format((fen / 100.0));
    }

    public static String formatWithThousandsSeparator(long fen) {
        // 123456789 fen gives 1,234,567.89.
        DecimalFormat decimalFormat = new DecimalFormat("#,##0.00");
        return decimalFormat.format((fen / 100.0));
    }

    public static String trimTrailingZeros(String string) {
        if (StringUtils2.isEmpty(string)) {
            return "";
        }
        if (string.contains(".")) {
            // 0+? can only match a run of zeros that reaches the end, so every trailing zero goes,
            // and then a dangling point: 12.50 gives 12.5 and 3.00 gives 3. Text without a point
            // is returned as it is, so 100 keeps its zeros.
            String string2 = string.replaceAll("0+?$", "");
            return string2.replaceAll("[.]$", "");
        } else {
            return string;
        }
    }

    public static String formatWithSignAndYenSymbol(long fen) {
        StringBuilder stringBuilder = new StringBuilder();

        // Zero takes the positive branch and ends as +¥0; -250 gives -¥2.5.
        if (fen < 0) {
            stringBuilder.append("-¥");
            fen = Math.abs(fen);
        } else {
            stringBuilder.append("+¥");
        }

        if (fen / 100 == 0) {
            if (fen % 100 < 10) {
                stringBuilder.append("0.0");
            } else {
                stringBuilder.append("0.");
            }
            stringBuilder.append(fen);
        } else {
            stringBuilder.append(fen);
            stringBuilder.insert(stringBuilder.length() - 2, '.');
        }

        String normalString = stringBuilder.toString();
        return trimTrailingZeros(normalString);
    }

    /**
     * 人民币金额转大写
     *
     * @param price 金额，单位为分
     * @return 中文大写金额
     */
    public static String toChineseCurrency(BigDecimal price) {
        String[] chineseDigital = new String[]{"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};
        // Indexed by place: 0 is 分, 1 角, 2 元, then 拾 to 千 repeat in groups of four, with group
        // markers at indexes 6, 10 and 14.
        String[] chineseUnits = new String[]{"分", "角", "元", "拾", "百", "千", "万", "拾", "百", "千", "亿", "拾", "百", "千", "兆", "拾", "百", "千"};
        StringBuffer resule = new StringBuffer();
        if (price.signum() == 0) {
            return "零元";
        }
        // Only the magnitude is spelled, with no sign, and any fraction of a fen is cut off by
        // longValue.
        long intNum = price.abs().longValue();
        long fraction = intNum % 100;

        int unit = 0;
        boolean needHead = true;//遇到零时是否需要显示一个零

        // Trailing zero places are skipped before the loop so no 零 is written for them: 500 fen
        // starts at 元 and gives 伍元, and 1050 starts at 角.
        if (fraction <= 0) {//没有角分，直接从元开始
            unit = 2;
            needHead = false;
            intNum /= 100;
        }

        if (fraction > 0 && (fraction % 10) <= 0) {//没有分，从角开始
            unit = 1;
            needHead = false;
            intNum /= 10;
        }

        int zeroCount = 0;//连续零的个数
        // Digits are taken from the lowest place upward and each is inserted at the front, so the
        // text grows right to left.
        while (intNum > 0) {
            int numberInt = (int) (intNum % 10);
            if (numberInt > 0) {
                //万级或亿级全为零时补上万、亿
                if (unit == 9 && zeroCount >= 3) {
                    resule.insert(0, chineseUnits[6]);
                }
                if (unit == 13 && zeroCount >= 3) {
                    resule.insert(0, chineseUnits[10]);
                }
                resule.insert(0, chineseUnits[unit]);
                resule.insert(0, chineseDigital[numberInt]);
                needHead = true;
                zeroCount = 0;
            } else {
                zeroCount++;
                if (needHead) {//连续的零只显示一个
                    resule.insert(0, chineseDigital[numberInt]);
                }
                // A zero in the 元 place still writes 元, because the loop only runs while digits
                // remain.
                if (unit == 2) {//元位
                    if (intNum > 0) {
                        resule.insert(0, chineseUnits[unit]);
                    }
                } else {
                    // At a group's first place (indexes 6, 10, 14), a zero digit writes the marker
                    // only when one of the next two places is nonzero, which intNum % 1000 tests.
                    if (((unit - 2) % 4) == 0 && intNum % 1000 > 0) {//万、亿、兆位
                        resule.insert(0, chineseUnits[unit]);
                    }
                }
                needHead = false;
            }
            unit++;
            intNum /= 10;
        }
        // For 1050 fen: starting at 角 with 105 gives 伍角, the zero adds 零 and 元, then 壹拾 follows.
        // That makes 壹拾元零伍角, which normalizes to 壹拾点伍元.
        StringBuffer normalizeStr = normalizeChineseDecimalUnits(resule);
        return normalizeStr.toString();
    }

    /**
     * 金额输入过滤器，限制小数位数和最大值
     */
    public static class DecimalInputFilter implements InputFilter {
        //非法字符的正则
        private final static Pattern ILLEGAL_CHARACTER_PATTERN = Pattern.compile("[^0-9.]");
        //设置默认的小数位数是两位, 最大值为int的最大值(21亿多)
        private Pattern mPattern = Pattern.compile(String.format("^(0|[1-9]\\d*)(\\.\\d{0,%s})?$", "2"));
        /**
         * Upper bound compared with the parsed candidate text; equal values are accepted.
         */
        private double mMaxValue = Integer.MAX_VALUE;

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Returning null keeps the edit as typed and returning "" drops it. Deletions have an
            // empty source, so they are always kept.
            if (TextUtils.isEmpty(source)) {
                return null;
            }
            // Only the inserted characters are scanned for anything other than digits and '.'.
            Matcher illegalCharacterMatch = ILLEGAL_CHARACTER_PATTERN.matcher(source);
            if (!illegalCharacterMatch.find()) {
                SpannableStringBuilder sourceStringBuilder = new SpannableStringBuilder(dest);
                // The checks run on the text as it would read after the edit.
                sourceStringBuilder.replace(dstart, dend, source, start, end);
                // With two digits, 12.34 and 0.5 pass while 012, .5 and 12.345 are refused; the
                // anchors make find cover the whole text.
                Matcher matcher = mPattern.matcher(sourceStringBuilder);
                if (matcher.find()) {
                    String matchedResult = matcher.group();
                    ELog.debug("匹配到的字符串=%s", matchedResult);
                    if (Double.parseDouble(matchedResult) > mMaxValue) {
                        return "";
                    }
                } else {
                    ELog.info("不匹配的字符串=%s", sourceStringBuilder.toString());
                    return "";
                }
                return source; // 直接返回，接受新输入的字符
            } else {
                return ""; // 拒绝包含非法字符输入
            }
        }

        /**
         * 设置小数精度
         *
         * @param decimalDigits 精度位数，默认是两位, 可设置为0，也就是不允许输入小数
         */
        public void setDecimalDigits(int decimalDigits) {
            // The digit count goes into the quantifier, so 3 allows up to three digits after the
            // point.
            mPattern = Pattern.compile(String.format("^(0|[1-9]\\d*)(\\.\\d{0,%s})?$", decimalDigits));
        }

        /**
         * 小数允许输入的最大值
         */
        public void setMaxValue(double maxValue) {
            mMaxValue = maxValue;
        }
    }

    public static void setDecimalInputFilter(@NonNull EditText editText, double maxValue, int decimalDigits) {
        DecimalInputFilter decimalDigitsInputFilter = new DecimalInputFilter();
        decimalDigitsInputFilter.setDecimalDigits(decimalDigits);
        decimalDigitsInputFilter.setMaxValue(maxValue);
        // setFilters replaces every filter already on the EditText, such as a length limit.
        editText.setFilters(new InputFilter[]{decimalDigitsInputFilter});
    }


    /**
     * 分-》 依据单位
     *
     * @param value 分
     * @param dev   单位
     * @return 指定单位的价格
     */
    public static double convertFenToUnit(long value, @RMBUnit int dev) {
        // YUAN returns the value unchanged. JIAO and FEN, which also takes unknown units, round
        // half-up to two decimals: 1234 gives 123.4 with JIAO and 12.34 with FEN.
        switch (dev) {
            case RMBUnit.YUAN: {
                BigDecimal b1 = BigDecimal.valueOf(value);
                return b1.doubleValue();
            }
            case RMBUnit.JIAO: {
                BigDecimal b1 = BigDecimal.valueOf(value);
                BigDecimal b2 = BigDecimal.valueOf(10);
                BigDecimal com = b1.divide(b2, 2, RoundingMode.HALF_UP);
                return com.doubleValue();
            }
            default:
            case RMBUnit.FEN: {
                BigDecimal b1 = BigDecimal.valueOf(value);
                BigDecimal b2 = BigDecimal.valueOf(100);
                BigDecimal com = b1.divide(b2, 2, RoundingMode.HALF_UP);
                return com.doubleValue();
            }
        }
    }

    /**
     * 解析输入的元 -》 分
     *
     * @param value 元的价格，可带 ¥
     * @return 分的价格
     */
    public static long parseYuanStringToFen(String value) {
        // value must be non-null; the ¥ sign is removed before the text is read as yuan.
        value = value.replace("¥", "");
        return parseToFen(value, RMBUnit.YUAN);
    }

    /**
     * 任意单位的价格 -》 分
     *
     * @param report 金额
     * @param dev    单位
     * @return 直接返回个分的价格，是整数
     */
    public static long parseToFen(@Nullable String report, @RMBUnit int dev) {
        BigDecimal b1 = BigDecimal.ZERO;
        try {
            // A null or unparsable string throws here and leaves b1 at zero, so the result is 0.
            b1 = new BigDecimal(report);
        } catch (Exception e) {
            ELog.error("PriceUtils", e);
        }
        // equals also compares scale, so only a plain 0 returns here; 0.00 still gives 0 through
        // the switch.
        if (BigDecimal.ZERO.equals(b1)) return 0;
        switch (dev) {
            default:
            case RMBUnit.YUAN: {
                // Yuan are scaled by 100 and truncated toward zero, so 12.345 gives 1234.
                BigDecimal ret = b1.multiply(BigDecimal.valueOf(100));
                return ret.longValue();
            }
            case RMBUnit.JIAO: {
                BigDecimal ret = b1.multiply(BigDecimal.TEN);
                // Jiao and fen round half-up instead: 1.25 jiao gives 13 fen.
                ret = ret.setScale(0, RoundingMode.HALF_UP);
                return ret.longValue();
            }
            case RMBUnit.FEN: {
                long ret = b1.setScale(0, RoundingMode.HALF_UP).longValue();
                return ret;
            }
        }
    }

    /**
     * 分转换到指定单位的价格，float 类型
     *
     * @param value 分
     * @param dev   单位
     * @return 指定单位的价格
     */
    public static float convertFenToFloat(long value, @RMBUnit int dev) {
        // Same scaling as convertFenToUnit, but returned as float, which can lose precision on
        // large amounts.
        switch (dev) {
            case RMBUnit.YUAN: {
                BigDecimal b1 = BigDecimal.valueOf(value);
                return b1.floatValue();
            }
            case RMBUnit.JIAO: {
                BigDecimal b1 = BigDecimal.valueOf(value);
                BigDecimal b2 = BigDecimal.valueOf(10);
                BigDecimal com = b1.divide(b2, 2, RoundingMode.HALF_UP);
                return com.floatValue();
            }
            default:
            case RMBUnit.FEN: {
                BigDecimal b1 = BigDecimal.valueOf(value);
                BigDecimal b2 = BigDecimal.valueOf(100);
                BigDecimal com = b1.divide(b2, 2, RoundingMode.HALF_UP);
                return com.floatValue();
            }
        }
    }

    /**
     * YUAN only rounds the parsed value to two decimals, while JIAO divides by 10 and FEN or any
     * other unit by 100, each half-up. Unparsable input reads as 0.
     */
    public static float parseToFloat(String value, int dev) {
        BigDecimal b1 = BigDecimal.ZERO;
        try {
            b1 = new BigDecimal(value);
        } catch (Exception e) {
            ELog.error("PriceUtils", e);
        }
        float floatRet;
        switch (dev) {
            case RMBUnit.YUAN: {
                BigDecimal r = b1.setScale(2, BigDecimal.ROUND_HALF_UP);
                floatRet = r.floatValue();
                return floatRet;
            }
            case RMBUnit.JIAO: {
                BigDecimal b2 = BigDecimal.valueOf(10);
                BigDecimal com = b1.divide(b2, 2, RoundingMode.HALF_UP);

                floatRet = com.floatValue();
                return floatRet;

            }
            default:
            case RMBUnit.FEN: {
                BigDecimal b2 = BigDecimal.valueOf(100);
                BigDecimal com = b1.divide(b2, 2, RoundingMode.HALF_UP);//四舍五入

                floatRet = com.floatValue();
                return floatRet;
            }
        }
    }

    /**
     * Same scaling and fallback as parseToFloat, returned as double.
     */
    public static double parseToDouble(String value, int dev) {
        BigDecimal b1 = BigDecimal.ZERO;
        try {
            b1 = new BigDecimal(value);
        } catch (Exception e) {
            ELog.error("PriceUtils", e);
        }
        switch (dev) {
            case RMBUnit.YUAN: {
                BigDecimal r = b1.setScale(2, BigDecimal.ROUND_HALF_UP);
                return r.doubleValue();
            }
            case RMBUnit.JIAO: {
                BigDecimal b2 = BigDecimal.valueOf(10);
                BigDecimal com = b1.divide(b2, 2, RoundingMode.HALF_UP);
                return com.doubleValue();
            }
            default:
            case RMBUnit.FEN: {
                BigDecimal b2 = BigDecimal.valueOf(100);
                BigDecimal com = b1.divide(b2, 2, RoundingMode.HALF_UP);//四舍五入
                return com.doubleValue();
            }
        }
    }

    /**
     * 元转分
     *
     * @param report 元
     * @return 分
     */
    public static long yuanToFen(double report) {
        return toFenUnit(report, RMBUnit.YUAN);
    }

    public static long toFenUnit(double report, int dev) {
        long ret = 0;
        switch (dev) {
            default:
            case RMBUnit.YUAN:
                // Rounding to the nearest whole absorbs binary error: 0.29 * 100 is
                // 28.999999999999996 in double and becomes 29.
                ret = Math.round(report * 100);
                break;
            case RMBUnit.JIAO:
                ret = Math.round(report * 10);
                break;
            case RMBUnit.FEN:
                ret = Math.round(report);
                break;
        }
        return ret;
    }

    /**
     * 按比例计算金额：v1 * m / 100，四舍五入
     *
     * @param v1 原金额
     * @param m  比例，扩大100倍
     * @return 计算后的金额
     */
    public static long multiplyAmountByScale(long v1, int m) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(m);
        BigDecimal b3 = new BigDecimal(100);
        // The product has scale 0, and ROUND_HALF_UP keeps that scale, so the result is a rounded
        // whole. 333 at 3 gives 9.99, returned as 10, where multiplyByRate gives 9.
        return b1.multiply(b2).divide(b3, BigDecimal.ROUND_HALF_UP).longValue();
    }

}
