/*
 * Builds Android InputFilters that limit EditText input by display width, emoji content, decimal
 * format or numeric range, and attaches them to a field. Width counts each char above 127 as 2 and
 * every other char as 1; getWidth, countWideChars and substringByWidth implement this, and the
 * length and decimal filters use them to measure and trim incoming text. Each set method appends
 * its filters after the field's existing ones, so earlier filters still run first and their output
 * feeds the new ones.
 */
package com.sankuai.ngboss.ui.utils;

import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文本输入工具类
 */
public class TextInputUtils {

    /**
     * A single match anywhere in the inserted text makes the emoji filter drop the whole
     * insertion.
     */
    public static final Pattern EMOJI_PATTERN = Pattern.compile(
            "(?:[\ud83c\udf00-\ud83d\uddff]|[\ud83e\udd00-\ud83e\uddff]|[\ud83d\ude00-\ud83d\ude4f]|[\ud83d\ude80-\ud83d\udeff]|[\u2600-\u26ff]\ufe0f?|[\u2700-\u27bf]\ufe0f?|\u24c2\ufe0f?|[\ud83c\udde6-\ud83c\uddff]{1,2}|[\ud83c\udd70\ud83c\udd71\ud83c\udd7e\ud83c\udd7f\ud83c\udd8e\ud83c\udd91-\ud83c\udd9a]\ufe0f?|[#*0-9]\ufe0f?\u20e3|[\u2194-\u2199\u21a9-\u21aa]\ufe0f?|[\u2b05-\u2b07\u2b1b\u2b1c\u2b50\u2b55]\ufe0f?|[\u2934\u2935]\ufe0f?|[\u3030\u303d]\ufe0f?|[\u3297\u3299]\ufe0f?|[\ud83c\ude01\ud83c\ude02\ud83c\ude1a\ud83c\ude2f\ud83c\ude32-\ud83c\ude3a\ud83c\ude50\ud83c\ude51]\ufe0f?|[\u203c\u2049]\ufe0f?|[\u25aa\u25ab\u25b6\u25c0\u25fb-\u25fe]\ufe0f?|[\u00a9\u00ae]\ufe0f?|[\u2122\u2139]\ufe0f?|\ud83c\udc04\ufe0f?|\ud83c\udccf\ufe0f?|[\u231a\u231b\u2328\u23cf\u23e9-\u23f3\u23f8-\u23fa]\ufe0f?)"
            , Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);


    /**
     * 获取字符串的长度，非ASCII字符（如中文和全角字符）按照长度为2处理，其余字符按照长度为1处理
     *
     * @param value 文本
     * @return 文本长度
     */
    public static int getWidth(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        // Length plus one extra for each wide char: "ab中" gives 3 + 1 = 4.
        return value.length() + countWideChars(value);
    }

    /**
     * 获取文本中非ASCII字符（如中文和全角字符）的数量
     *
     * @param value 文本
     * @return 非ASCII字符数量
     */
    public static int countWideChars(String value) {
        char[] chars = value.toCharArray();
        int v = 0;
        for (int i = 0; i < chars.length; i++) {
            // Narrowing to byte and back sign-extends, so only chars 0 to 127 come back unchanged;
            // every other char, including each half of a surrogate pair, counts as wide.
            if ((char) (byte) chars[i] != chars[i]) {
                v++;
            }
        }

        return v;
    }

    /**
     * 根据width截取字符串，非ASCII字符（如中文和全角字符）按照长度为2处理，其余字符按照长度为1处理
     *
     * @param value 文本
     * @param width 需要截取的长度
     * @return 截取的字符串
     */
    public static String substringByWidth(String value, int width) {
        StringBuilder sb = new StringBuilder();
        int tmpLen = 0;
        char[] chars = value.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if ((char) (byte) chars[i] != chars[i]) {
                tmpLen += 2;
            } else {
                tmpLen += 1;
            }
            // Stops at the first char that would overflow and keeps the prefix before it: "a中b"
            // with width 2 yields "a", and a width of 0 or below yields an empty string.
            if (tmpLen > width) {
                break;
            } else {
                sb.append(chars[i]);
            }
        }

        return sb.toString();
    }

    /**
     * 设置字符最大长度，如果输入为中文，一个字符按照长度为2处理
     *
     * @param et        EditText输入框
     * @param maxLength 最大长度
     */
    public static void setMaxLength(EditText et, int maxLength) {
        setMaxLengthWithWidth(et, maxLength, true);
    }

    /**
     * 设置字符最大长度
     *
     * @param et        EditText输入框
     * @param maxLength 最大长度
     * @param fullWidth 如果为true，一个全角字符按照长度为2处理
     */
    public static void setMaxLengthWithWidth(EditText et, int maxLength, boolean fullWidth) {
        InputFilter lengthFilter = createLengthFilter(maxLength, fullWidth);
        addFilters(et, new InputFilter[]{lengthFilter});
    }

    /**
     * 禁止输入emoji
     *
     * @param et EditText输入框
     */
    public static void setEmojiFilter(EditText et) {
        InputFilter emojiFilter = createEmojiFilter();
        addFilters(et, new InputFilter[]{emojiFilter});
    }

    public static void addFilters(EditText et, InputFilter[] filters) {
        InputFilter[] oldFilters = et.getFilters();

        // If getFilters returns null, the new array is set as it is; otherwise the old filters
        // keep their order and the new ones follow them.
        if (oldFilters != null) {
            InputFilter[] tmp = new InputFilter[oldFilters.length + filters.length];
            System.arraycopy(oldFilters, 0, tmp, 0, oldFilters.length);
            System.arraycopy(filters, 0, tmp, oldFilters.length, filters.length);
            filters = tmp;
        }
        et.setFilters(filters);
    }

    /**
     * 创建长度限制的过滤器，如果输入为中文或全角符号，一个字符按照长度为2处理
     *
     * @param maxLength 最大长度
     * @return 过滤器实例
     */
    public static InputFilter createLengthFilter(int maxLength) {
        return createLengthFilter(maxLength, true);
    }

    /**
     * 创建长度限制的过滤器
     *
     * @param maxLength 最大长度
     * @param fullWidth 如果为true，一个全角字符按照长度为2处理
     * @return 过滤器实例
     */
    public static InputFilter createLengthFilter(int maxLength, boolean fullWidth) {
        // filter is fully overridden, so LengthFilter's own max only ends up in the object. The
        // span of dest being replaced does not count; the whole of source counts, not
        // just start..end.
        return new InputFilter.LengthFilter(maxLength) {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                int sourceLength;
                int destLength;
                CharSequence input;
                if (fullWidth) {
                    // Width left once the span being replaced is removed: dest "ab" with nothing
                    // selected leaves 2.
                    destLength = getWidth(dest.toString()) - getWidth(dest.subSequence(dstart, dend).toString());
                    sourceLength = getWidth(source.toString());
                    input = source;
                } else {
                    destLength = dest.length() - (dend - dstart);
                    sourceLength = source.length();
                    input = source;
                }

                // With maxLength 4, dest "ab" and source "中文" (width 4), the total of 6 exceeds 4,
                // so the source is trimmed to width 2, giving "中"; in char mode the remaining room
                // is clamped at 0 so substring never gets a negative end.
                if (sourceLength + destLength > maxLength) {
                    return fullWidth ? substringByWidth(source.toString(), maxLength - destLength)
                            : source.toString().substring(0, Math.max(0, maxLength - destLength));
                }
                // Returning the source unchanged accepts the insertion as typed.
                return input;
            }
        };
    }

    /**
     * 创建emoji的过滤器
     *
     * @return 过滤器实例
     */
    public static InputFilter createEmojiFilter() {
        return (source, start, end, dest, dstart, dend) -> filterEmoji(source, start, end, dest, dstart, dend);
    }

    private static CharSequence filterEmoji(CharSequence source, int start, int end,
                                            Spanned dest, int dstart, int dend) {
        // Scans all of source, not only start..end.
        Matcher m = EMOJI_PATTERN.matcher(source);
        if (m.find()) {
            return "";
        }
        return source;
    }


    /**
     * Returns one filter; maxInteger bounds the part before the dot and maxDecimal the part after
     * it, both measured by width.
     */
    public static InputFilter[] createDecimalFilters(int maxInteger, int maxDecimal) {
        return new InputFilter[]{
                (source, start, end, dest, dstart, dend) -> filterDecimal(maxInteger, maxDecimal, source, start, end, dest, dstart, dend)};
    }

    private static CharSequence filterDecimal(int maxInteger, int maxDecimal, CharSequence source,
                                              int start, int end,
                                              Spanned dest, int dstart, int dend) {
        // A "." typed into an empty field becomes "0.".
        if (source.toString().equals(".") && dest.toString().length() == 0) {
            return "0.";
        }
        // While the field reads "¥0", only an insertion containing "." is let through.
        if (dest.toString().equals("¥0") && !source.toString().contains(".")) {
            return "";
        }

        // Widths cover all of dest with nothing deducted for a replaced span, and a non-ASCII char
        // such as "¥" adds 2.
        int destLength = getWidth(dest.toString());
        int sourceLength = getWidth(source.toString());

        if (dest.toString().contains(".")) { // 1. 如果已经存在输入了读点的情况，继续输入的情况
            if (source.toString().contains(".")) { // 1.1 如果再次输入小数点
                return "";
            }
            // The total cap counts the dot, so maxInteger 3 and maxDecimal 2 allow width 6.
            int maxLength = maxInteger + maxDecimal + 1;
            if (sourceLength + destLength > maxLength) {
                return substringByWidth(source.toString(), maxLength - destLength);
            }
            //如果已经输入了位数上限
            String decimalStr = dest.toString().substring(dest.toString().indexOf("."));
            if (decimalStr.length() + sourceLength > (maxDecimal + 1)) {
                return substringByWidth(source.toString(), maxDecimal + 1 - decimalStr.length());
            }
        } else { // 2. 如果没有出现小数点的情况输入情况
            if (source.toString().contains(".")) {
                int maxLength = maxInteger + maxDecimal + 1;
                if (sourceLength + destLength > maxLength) {
                    return substringByWidth(source.toString(), maxLength - destLength);
                }
            } else {
                // Without a dot only the integer cap applies: maxInteger 3, dest "12" and source
                // "34" keep "3".
                if (sourceLength + destLength > maxInteger) {
                    return substringByWidth(source.toString(), maxInteger - destLength);
                }
            }
        }
        return source;
    }


    public static void setDecimalFilter(EditText editText, int maxInteger, int maxDecimal) {
        addFilters(editText, createDecimalFilters(maxInteger, maxDecimal));
    }


    public static void setNumberRangeFilter(EditText editText, int min, int max) {
        // The number input type asks for a digit keyboard; RangeInputFilter then rejects any edit
        // whose resulting text does not parse to an int between min and max, taken in either
        // order, so with 10..99 typing "5" into an empty field is refused.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        InputFilter[] numericalRangeFilters = new InputFilter[]{new RangeInputFilter(min, max)};
        InputFilter[] oldFilters = editText.getFilters();

        // Same append as addFilters: existing filters run first, then the range filter.
        if (oldFilters != null) {
            InputFilter[] newFilters = new InputFilter[oldFilters.length + numericalRangeFilters.length];
            System.arraycopy(oldFilters, 0, newFilters, 0, oldFilters.length);
            System.arraycopy(numericalRangeFilters, 0, newFilters, oldFilters.length, numericalRangeFilters.length);
            numericalRangeFilters = newFilters;
        }
        editText.setFilters(numericalRangeFilters);
    }
}
