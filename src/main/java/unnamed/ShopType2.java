/*
 * Two shop kinds, each with an integer code and a display label. labelOf and the companion's
 * findLabel map a code back to its label by scanning the values in declaration order. An unknown
 * code gives an empty string, so labelOf(2) gives the second label and labelOf(3) gives "".
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum ShopType2 {
   CHAIN_HEADQUARTERS(1, "集团"),
   SINGLE_SHOP(2, "门店");

   private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
   @NotNull
   public static final Companion Companion = new Companion(null);
   private int code;
   @NotNull
   private String label;

   ShopType2(int code, String label) {
      this.code = code;
      this.label = label;
   }

   @JvmStatic
   @NotNull
   public static final String labelOf(int code) {
      return Companion.findLabel(code);
   }

   public final int getCode() {
      return this.code;
   }

   @NotNull
   public final String getLabel() {
      return this.label;
   }

   public static final class Companion {
      @JvmStatic
      @NotNull
      public final String findLabel(int code) {
         ShopType2[] types = ShopType2.values();
         int length = types.length;
         int index = 0;
         ShopType2 match;

         // Linear scan; match stays null when no constant has the requested code.
         while(true) {
            if (index >= length) {
               match = null;
               break;
            }

            match = types[index];
            if (match.getCode() == code) {
               break;
            }

            ++index;
         }

         if (match != null) {
            String label = match.getLabel();
            if (label != null) {
               return label;
            }
         }

         // Reached for an unknown code and also when the matching label is null.
         return "";
      }

      private Companion() {
      }

      /**
       * Public constructor whose marker argument is unused; it just calls the private constructor.
       */
      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
