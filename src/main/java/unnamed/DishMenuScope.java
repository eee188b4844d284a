/*
 * Fixed set of two scopes, each carrying a display label that getLabel returns to meet Labeled2.
 */
package unnamed;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum DishMenuScope implements Labeled2 {
   ALL("全部菜品"),
   SUB("仅限部分菜品");

   /**
    * The entry list is built once from values() during class initialisation.
    */
   private static final EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
   @NotNull
   public static final DishMenuScope.Companion Companion;
   @NotNull
   private final String label;

   static {
      Companion = new DishMenuScope.Companion(null);
   }

   DishMenuScope(String label) {
      this.label = label;
   }

   @Override
   @NotNull
   public String getLabel() {
      return this.label;
   }

   /**
    * Holds no members; its public constructor takes only a marker and calls the private one.
    */
   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
