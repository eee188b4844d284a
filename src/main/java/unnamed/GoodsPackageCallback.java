/*
 * Single-method callback that receives a CacheKey2 result through onResult.
 */
package unnamed;

public interface GoodsPackageCallback {
    void onResult(CacheKey2 keys);
}
