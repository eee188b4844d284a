/*
 * Lists three Nth-goods promotion kinds. Each pairs a code taken from PromotionType with a display
 * title and a position index, and returns the title as its ContentSource content.
 * Companion.fromTitle maps a title back to a constant by scanning values() in declaration order,
 * and the static fromTitle forwards to it.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionType;

public enum NthGoodsPromotionType implements ContentSource {
   NTH_DISCOUNT(PromotionType.GOODS_NTH_DISCOUNT.getCode(), "\u6298\u6263", 0) {
      @Override
      @NotNull
      public String getContent() {
         return this.getTitle();
      }
   },
   NTH_REDUCE(PromotionType.GOODS_NTH_REDUCE.getCode(), "\u51cf\u514d\u91d1\u989d", 1) {
      @Override
      @NotNull
      public String getContent() {
         return this.getTitle();
      }
   },
   NTH_SPECIAL(PromotionType.GOODS_NTH_SPECIAL.getCode(), "\u6307\u5b9a\u9500\u552e\u4ef7\u683c", 2) {
      @Override
      @NotNull
      public String getContent() {
         return this.getTitle();
      }
   };

   /**
    * Copied from the matching PromotionType constant's code when the enum class initialises.
    */
   private final int code;
   @NotNull
   private final String title;
   /**
    * Holds 0, 1 and 2 in declaration order.
    */
   private final int index;
   @NotNull
   public static final Companion Companion;
   private static final EnumEntries lookup;

   private NthGoodsPromotionType(int code, String title, int index) {
      this.code = code;
      this.title = title;
      this.index = index;
   }

   public final int getCode() {
      return this.code;
   }

   public final int getIndex() {
      return this.index;
   }

   @NotNull
   public final String getTitle() {
      return this.title;
   }

   /**
    * The type with the given title (see Companion.fromTitle), for Kotlin callers.
    */
   @NotNull
   public static NthGoodsPromotionType fromTitle(@NotNull String title) {
      return Companion.fromTitle(title);
   }

   static {
      // Runs after the three constants are built, creating the entries list and the single
      // Companion.
      lookup = EnumEntriesKt.enumEntries(values());
      Companion = new Companion((DefaultConstructorMarker)null);
   }

   public static final class Companion {
      private Companion() {
      }

      // Falls back to NTH_DISCOUNT when no type has the given title.
      @NotNull
      public final NthGoodsPromotionType fromTitle(@NotNull String title) {
         // A null title throws here, before the scan starts.
         Intrinsics.checkNotNullParameter(title, "title");
         NthGoodsPromotionType[] types = NthGoodsPromotionType.values();
         int i = 0;

         NthGoodsPromotionType match;
         for(int length = types.length; i < length; ++i) {
            NthGoodsPromotionType type = types[i];
            // Uses an exact, case-sensitive comparison, and the first constant with that title
            // wins; passing NTH_REDUCE's title returns NTH_REDUCE.
            if (type.getTitle().equals(title)) {
               match = type;
               return match == null ? NTH_DISCOUNT : match;
            }
         }

         match = null;
         return match == null ? NTH_DISCOUNT : match;
      }

      /**
       * The marker-argument constructor the static block uses to create the one Companion
       * instance.
       */
      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }
}
