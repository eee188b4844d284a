/*
 * Request outcome: a CacheableResource of any type, or an Exception.
 */
package unnamed;

public interface RequestCallback3 {
    void onSuccess(CacheableResource<?> cacheableResource);
    void onError(Exception exception);
}
