/*
 * Turns a cached resource of one type into one of another type, and names the transformation
 * through getId.
 */
package unnamed;

public interface RequestTransformer<Z, R> {
    CacheableResource<R> transform(CacheableResource<Z> resource);

    String getId();
}
