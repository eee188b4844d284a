/*
 * Enumerates the forcing modes: none, forced 1:1 square, or forced rectangle.
 */
package unnamed;

public enum ForceMode {
    /** 不强制 */
    FORCE_NONE,
    /** 强制1:1 */
    FORCE_SQUARE,
    FORCE_RECTANGLE
}
