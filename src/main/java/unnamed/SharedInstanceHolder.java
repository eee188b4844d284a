/*
 * Stateless singleton: the private constructor makes INSTANCE the only instance.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class SharedInstanceHolder {
  @NotNull
  public static final SharedInstanceHolder INSTANCE = new SharedInstanceHolder();

  private SharedInstanceHolder() {

  }
}
