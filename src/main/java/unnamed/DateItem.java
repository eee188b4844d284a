/*
 * Immutable value and label pair that exposes its label as content through ContentSource, with
 * equality and hashing over both fields.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

public final class DateItem implements ContentSource {
   private final int value;
   @NotNull
   private final String display;

   public DateItem(int value, @NotNull String display) {
      this.value = value;
      this.display = display;
   }

   public final int getValue() {
      return this.value;
   }

   @Override
   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof DateItem)) {
         return false;
      }
      DateItem item = (DateItem) other;
      if (this.value != item.value) {
         return false;
      }
      // Intrinsics.areEqual is a null-safe equals, so two items match only when both value and
      // display are equal.
      if (!Intrinsics.areEqual(this.display, item.display)) {
         return false;
      }
      return true;
   }

   @Override
   @NotNull
   public String getContent() {
      return this.display;
   }

   @Override
   public int hashCode() {
      // Matches equals by mixing both fields; for example value 3 with display "x" gives 3 * 31 +
      // 120 = 213.
      return this.value * 31 + this.display.hashCode();
   }

   @Override
   @NotNull
   public String toString() {
      return "DateItem(value=" + this.value + ", display=" + this.display + ")";
   }
}
