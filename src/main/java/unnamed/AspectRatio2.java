/*
 * Lists four fixed width-to-height ratios, each named by its two terms.
 */
package unnamed;

public enum AspectRatio2 {
    RATIO_1x1,
    RATIO_4x3,
    RATIO_16x9,
    RATIO_55x14
}
