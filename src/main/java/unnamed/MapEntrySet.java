/*
 * Base for a mutable set of map entries that routes contains and remove to the abstract
 * containsEntry and removeEntry. Both return false for any argument that is not a Map.Entry,
 * including null, so subclasses only ever receive entries.
 */
package unnamed;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public abstract class MapEntrySet<E extends Map.Entry<? extends K, ? extends V>, K, V> extends BaseMutableSet<E> {
  public abstract boolean containsEntry(@NotNull Map.Entry<? extends K, ? extends V> element);

  public abstract boolean removeEntry(Map.Entry<?, ?> element);

  public final boolean containsElement(@NotNull E element) {
    return containsEntry(element);
  }

  @Override
  public final boolean contains(Object element) {
    if (!(element instanceof Map.Entry)) {
      return false;
    }
    // Unchecked cast: only the Map.Entry check is made, so key and value types are not verified
    // before containsEntry runs.
    return containsElement((E) element);
  }

  @Override
  public final boolean remove(Object element) {
    if (!(element instanceof Map.Entry)) {
      return false;
    }
    return removeEntry((Map.Entry<?, ?>) element);
  }
}
