/*
 * Quick date-range choices, each with a numeric code and a Chinese display label; CUSTOM, code 99,
 * marks a range the user typed in.
 */
package unnamed;

public enum DateRangeType {
    TODAY(1, "今日"),
    YESTERDAY(2, "昨日"),
    THIS_WEEK(3, "本周"),
    THIS_MONTH(4, "本月"),
    THREE_MONTHS(5, "三个月"),
    SIX_MONTHS(6, "六个月"),
    TWELVE_MONTHS(7, "十二个月"),
    THIS_YEAR(8,"本年"),

    CUSTOM(99, "非快捷日期(用户输入)");

    final int code;
    final String label;

    DateRangeType(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public int getCode() {
        return code;
    }
}
