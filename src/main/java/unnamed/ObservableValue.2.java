/*
 * A NamedCallable of V under another type name, adding no members.
 */
package unnamed;

public interface ObservableValue<V> extends NamedCallable<V> {
}
