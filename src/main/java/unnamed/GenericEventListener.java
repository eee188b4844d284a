/*
 * Joins SpanSizeLookup and DisposableResource into one generic type adding no members.
 */
package unnamed;

public interface GenericEventListener<T> extends SpanSizeLookup<T>, DisposableResource {
}
