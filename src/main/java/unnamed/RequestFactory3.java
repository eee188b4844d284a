package unnamed;

/**
 * Creates a GlideTransition for R from the two flags given.
 */
public interface RequestFactory3<R> {
    GlideTransition<R> create(boolean isMainRequest, boolean isWeakReference);
}
