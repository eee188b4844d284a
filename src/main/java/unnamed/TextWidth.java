package unnamed;

/**
 * The different types of textual rendering, depending on the maximum width of the text.
 */
public enum TextWidth {
    /** Full text */
    FULL,

    /** Full text in a standalone form */
    FULL_STANDALONE,

    /** Short text */
    SHORT,

    /** Short text in a standalone form */
    SHORT_STANDALONE,

    /** Narrow text */
    NARROW,

    /** Narrow text in a standalone form */
    NARROW_STANDALONE
}
