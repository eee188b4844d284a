package unnamed;

/**
 * Hook a guide builder may hold for its overlay; the guides here set none.
 */
public interface OverlayCallback {
}
