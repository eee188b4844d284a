package unnamed;

/**
 * Key under which a loaded image resource is kept in the memory cache; set on the resource when
 * it is cached and read back to find or drop it.
 */
public interface CacheKey2 {
}
