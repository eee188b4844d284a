/*
 * Choice between an opaque and a transparent window.
 */
package unnamed;

public enum WindowTransparency {
    opaque,
    transparent,
}
