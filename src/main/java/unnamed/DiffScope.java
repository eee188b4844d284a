package unnamed;

/**
 * Three scope constants: DIFF, WHOLE and LOCAL.
 */
public enum DiffScope {
    DIFF,
    WHOLE,
    LOCAL
}
