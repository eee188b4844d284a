/*
 * Two setting scopes, by category and by dish, each carrying the display label it returns through
 * Labeled2's getLabel. entries holds the Kotlin EnumEntries list built from values(), and
 * Companion is an empty holder with no members.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum SettingScope implements Labeled2 {
   CATEGORY("按分类设置"),
   GOODS("按菜品设置");

   @NotNull
   private final String label;
   private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
   @NotNull
   public static final SettingScope.Companion Companion = new SettingScope.Companion((DefaultConstructorMarker)null);

   private SettingScope(String label) {
      this.label = label;
   }

   @Override
   @NotNull
   public String getLabel() {
      return this.label;
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
