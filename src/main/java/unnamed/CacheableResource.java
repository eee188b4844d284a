/*
 * A cached value of type Z together with its key, format, size and a recycle hook.
 */
package unnamed;

public interface CacheableResource<Z> {

    void setKey(CacheKey2 key);

    CacheKey2 getKey();

    Z get();

    String getFormat();

    int getSize();

    void recycle();
}
