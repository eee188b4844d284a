/*
 * Contract for a source that yields an iterator of values and derives a key for any value.
 */
package unnamed;

import java.util.Iterator;

import kotlin.SinceKotlin;

import org.jetbrains.annotations.NotNull;

@SinceKotlin(
   version = "1.1"
)
public interface KeyedIterable<T, K> {

  K keyOf(T value);

  @NotNull
  Iterator<T> iterate();
}
