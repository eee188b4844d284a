/*
 * Names three limit modes: TIME, COUNT and FIRST.
 */
package unnamed;

public enum LimitMode {
    TIME,

    COUNT,

    FIRST
}
