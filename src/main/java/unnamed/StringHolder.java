/*
 * A single mutable static string shared by all callers, null until assigned.
 */
package unnamed;

public final class StringHolder {
    public static String value;
}
