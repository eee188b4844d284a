/*
 * Four named timing curve kinds; the constants carry no data or behavior.
 */
package unnamed;

public enum TimingFunction {
    LINEAR,
    STEPPED,
    CUBIC_BEZIER,
    HORIZONTAL_BEZIER
}
