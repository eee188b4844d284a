package unnamed;

/**
 * Marks the text spans this app sets itself (letter spacing, font features, padded
 * replacement), so they can be told apart from other spans.
 */
public interface SpanMarker {
}
