package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * Delegate that reads and writes a property value.
 *
 * @param <T> the type to which this delegate can be applied
 * @param <V> the type of the property
 */
public interface ValueDelegate<T, V> {

  /**
   * Returns the value of the property for the given object.
   *
   * @param thisRef  the object for which the value is requested.
   * @param property the metadata for the property.
   * @return the property value.
   */
  V getValue(T thisRef, @NotNull ObservableValue<?> property);

  /**
   * Sets the value of the property for the given object.
   *
   * @param thisRef  the object for which the value is assigned.
   * @param property the metadata for the property.
   * @param value    the value to set.
   */
  void setValue(T thisRef, @NotNull ObservableValue<?> property, V value);
}
