/*
 * An integer value paired with a unit code, rendered as a zero-padded number of at least two
 * digits followed by a unit label. getContent returns that same string.
 */
package unnamed;

import java.util.Locale;

public class TimeValue implements ContentSource {

    private final int unit;
    private final int value;

    public TimeValue(int unit, int value) {
        this.unit = unit;
        this.value = value;
    }

    /**
     * Codes 0, 1 and 2 map to the second, minute and hour labels; any other code throws only when
     * the value is formatted, not at construction.
     */
    private static String unitLabel(int unit) {
        switch (unit) {
            case 0:
                return "秒";
            case 1:
                return "分";
            case 2:
                return "时";
            default:
                throw new IllegalArgumentException("未知的时间单位：" + unit);
        }
    }

    /**
     * Pads to at least two digits: 5 gives "05", while 123 stays "123".
     */
    public String getPaddedValue() {
        return String.format(Locale.getDefault(), "%1$02d", value);
    }

    public int getValue() {
        return this.value;
    }

    @Override
    public String getContent() {
        return this.toString();
    }

    @Override
    public String toString() {
        // For example, unit 1 with value 7 gives "07分".
        return String.format(Locale.getDefault(), "%1$02d%2$s", this.value, unitLabel(this.unit));
    }

}
