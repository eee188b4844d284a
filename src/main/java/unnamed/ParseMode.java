/*
 * Three named parsing modes; their ordinal order is STRICT, SMART, LENIENT.
 */
package unnamed;

public enum ParseMode {
    STRICT,

    SMART,

    LENIENT;
}
