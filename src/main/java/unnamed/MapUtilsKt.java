/*
 * Exposes a static toMap that turns a KeyedIterable into a Map by delegating to KeyedIterableMaps.
 */
package unnamed;

import java.util.Map;

import kotlin.SinceKotlin;

import org.jetbrains.annotations.NotNull;

public final class MapUtilsKt extends DefaultPlaceholder2 {
  @SinceKotlin(version = "1.1")
  @NotNull public static Map toMap(@NotNull KeyedIterable iterable) {
    return KeyedIterableMaps.toMap(iterable);
  }
}
