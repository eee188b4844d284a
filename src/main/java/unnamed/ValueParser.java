/*
 * Converts loosely typed values to an int or a String, returning the given default when conversion
 * isn't possible.
 */
package unnamed;

/**
 * 给一个对象提升类型
 */
public class ValueParser {

    public static int toIntOrDefault(Object object, int defaultValue) {
        // Only Strings are parsed: "42" gives 42, while an Integer 5 or the string "4x" gives the
        // default.
        if (null == object || !(object instanceof String)) {
            return defaultValue;
        } else {
            int number = defaultValue;
            try {
                number = Integer.parseInt((String) object);
            } catch (Exception e) {
                // pass
            }
            return number;
        }
    }

    public static String toStringOrDefault(Object object, String defaultValue) {
        if (null == object) {
            return defaultValue;
        } else {
            if (object instanceof String) {
                return (String) object;
            } else {
                // Objects that aren't Strings are converted with their own toString.
                return object.toString();
            }
        }
    }
}
