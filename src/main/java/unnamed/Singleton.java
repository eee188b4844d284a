/*
 * Stateless class whose only member is its single eagerly created instance.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class Singleton {
   @NotNull
   public static final Singleton INSTANCE = new Singleton();

   private Singleton() {
   }
}
