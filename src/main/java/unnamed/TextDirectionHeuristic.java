package unnamed;

/**
 * A text direction heuristic: tells whether a range of text is right-to-left.
 */
public interface TextDirectionHeuristic {
    /** Whether the count characters of text from start read right-to-left. */
    boolean isRtl(CharSequence text, int start, int count);
}
