/*
 * Four filter modes as plain constants, with no fields or behavior.
 */
package unnamed;

public enum FilterMode {
    NORMAL,
    ONLY_FAIL,
    NONE,
    SAMPLE
}
