/*
 * Singleton Labeled2 whose getLabel forwards to the adapter taken from NgRmsInitializer.INSTANCE
 * when the instance is built.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class AdapterDelegate implements Labeled2 {
  private final Labeled2 adapter = NgRmsInitializer.INSTANCE.getAdapter();

  @NotNull
  public static final AdapterDelegate instance = new AdapterDelegate();

  private AdapterDelegate() {
  }

  @NotNull
  @Override
  public String getLabel() {
    return this.adapter.getLabel();
  }
}
