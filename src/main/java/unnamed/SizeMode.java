/*
 * Six named size modes with no data or behavior of their own.
 */
package unnamed;

public enum SizeMode {
    PASS_THROUGH,
    FULL,
    SPECIAL,
    UNBOUNDED_IN,
    ERROR,
    NONE
}
