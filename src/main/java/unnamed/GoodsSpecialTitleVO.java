/*
 * Value holder for three non-null strings, with equality, hashing and text form all based on the
 * three fields in order.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

public final class GoodsSpecialTitleVO {
   @NotNull
   private String first;
   @NotNull
   private String second;
   @NotNull
   private String third;

   /**
    * Any null argument throws before a field is assigned.
    */
   public GoodsSpecialTitleVO(@NotNull String first, @NotNull String second, @NotNull String third) {
      Intrinsics.checkNotNullParameter(first, "first");
      Intrinsics.checkNotNullParameter(second, "second");
      Intrinsics.checkNotNullParameter(third, "third");
      this.first = first;
      this.second = second;
      this.third = third;
   }

   @Override
   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof GoodsSpecialTitleVO)) {
         return false;
      } else {
         GoodsSpecialTitleVO that = (GoodsSpecialTitleVO) other;
         if (!Intrinsics.areEqual(this.first, that.first)) {
            return false;
         } else if (!Intrinsics.areEqual(this.second, that.second)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.third, that.third);
         }
      }
   }

   /**
    * Combines the same three fields that equals compares, so equal objects hash alike. With field
    * hashes a, b and c the result is (a*31+b)*31+c, and int overflow simply wraps.
    */
   @Override
   public int hashCode() {
      int result = this.first.hashCode();
      result = result * 31 + this.second.hashCode();
      return result * 31 + this.third.hashCode();
   }

   @Override
   @NotNull
   public String toString() {
      return "GoodsSpecialTitleVO(first=" + this.first + ", second=" + this.second + ", third=" + this.third + ')';
   }
}
