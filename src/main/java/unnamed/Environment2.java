package unnamed;

/**
 * Environments a build can target; the constants carry no extra data.
 */
public enum Environment2 {
    /** prod */
    PROD,
    /** ST */
    ST,
    /** TEST */
    TEST,
    /** PPE */
    PPE,
    /** DEV */
    DEV
}
