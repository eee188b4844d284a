/*
 * A result writer specialised to cacheable resources of T; it declares nothing further.
 */
package unnamed;

public interface ItemListCallback<T> extends ResultWriter<CacheableResource<T>> {

}
