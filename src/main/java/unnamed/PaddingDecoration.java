/*
 * Configures an integer directive on the calendar's year field, whose limits depend on the given
 * SpacingMode. Equality and hashing use only the mode and the edge flag, so two instances built
 * with the same pair compare equal.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.DefaultConstructorMarker;

final class PaddingDecoration extends IntFieldDirective<IntRangeConfig> {
   @NotNull
   private final SpacingMode padding;
   private final boolean includeEdge;

   @Override
   public boolean equals(@Nullable Object other) {
      if (other instanceof PaddingDecoration) {
         PaddingDecoration that = (PaddingDecoration)other;
         if (this.padding == that.padding && this.includeEdge == that.includeEdge) {
            return true;
         }
      }

      return false;
   }

   @Override
   public int hashCode() {
      // Hashes exactly the two fields that equals compares, so equal instances always produce
      // equal hashes.
      return this.padding.hashCode() * 31 + Boolean.hashCode(this.includeEdge);
   }

   // Default-argument constructor: bit 2 of mask selects the default value of includeEdge.
   public PaddingDecoration(SpacingMode padding, boolean includeEdge, int mask, DefaultConstructorMarker marker) {
      // The bit with value 2 in mask forces includeEdge to false. For example, mask 2 gives false
      // whatever was passed, while mask 0 keeps the passed argument.
      this(padding, (mask & 2) != 0 ? false : includeEdge);
   }

   public PaddingDecoration(@NotNull SpacingMode padding, boolean includeEdge) {
      // ZERO passes 1 as the second argument and every other mode passes 4. Only SPACE passes 4 as
      // the fourth argument; the others pass null.
      super(CalendarFields.instance.getYearField(), padding != SpacingMode.ZERO ? 1 : 4, (Integer)null, padding == SpacingMode.SPACE ? 4 : null, 4);
      this.padding = padding;
      this.includeEdge = includeEdge;
   }
}
