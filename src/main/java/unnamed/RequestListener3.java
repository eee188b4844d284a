/*
 * Callback pair for a load: failure with its exception, or a ready resource with a memory-cache
 * flag.
 */
package unnamed;

public interface RequestListener3<T, R> {

    boolean onLoadFailed(Exception e, T model, boolean isFirstResource);

    boolean onResourceReady(R resource, T model, boolean isFirstResource, boolean isFromMemoryCache);
}
