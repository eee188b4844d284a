/*
 * Helpers for spreadsheet export: turning a 1-based column number into its letter name, and
 * checking whether a value is a number or not a decimal.
 */
package unnamed;

public class ExcelColumnUtil {
    public static String toColumnName(int n) {
        StringBuilder result = new StringBuilder();
        int a = n;
        while (a > 0) {
            int m = (a % 26);
            // Bijective base 26, where a remainder of 0 means Z; e.g. 28 gives 'B' with a = 1,
            // then 'A', so "AB", and 26 gives "Z". Zero or negative n yields "".
            if (m == 0)
                m = 26;
            result.insert(0, (char) (m + 64));
            a = (a - m) / 26;
        }

        return result.toString();
    }

    /**
     * 是否是数字
     */
    public static boolean isNumber(Object object) {
        if (object == null) {
            return false;
        }

        if (object instanceof Number) {
            return true;
        }

        return false;
    }

    /**
     * 是否不是小数
     */
    public static boolean isNotDecimal(Object object) {
        if (object instanceof Float || object instanceof Double) {
            return false;
        }

        return true;
    }
}
