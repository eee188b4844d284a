/*
 * Enum of four box modes; the constants carry no fields or behaviour of their own.
 */
package unnamed;

public enum BoxMode {
    NONE,
    BOX_NONE,
    BOX_ONLY,
    AUTO
}
