/*
 * Decides whether the span of text between start and end is accepted.
 */
package unnamed;

public interface CharSequenceFilter {
    public boolean accept(CharSequence text, int start, int end);
}
