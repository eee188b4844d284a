/*
 * Enumerates two dish price kinds, each with an integer code and display text, and its companion
 * maps codes back. fromCode scans values() and falls back to POI_DISH_PRICE when nothing matches;
 * priceTypeFlag reduces a code to a 0 or 1 flag.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum DishPriceType implements ContentSource {
   CUSTOMER_DISH_PRICE(1, "自定义价格"),
   POI_DISH_PRICE(2, "与门店菜品库价格一致");

   private final int code;
   @NotNull
   private String content;
   @NotNull
   public static final Companion Companion = new Companion(null);

   private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

   private DishPriceType(int code, String content) {
      this.code = code;
      this.content = content;
   }

   public final int getCode() {
      return this.code;
   }

   @Override
   @NotNull
   public String getContent() {
      return this.content;
   }

   public static final class Companion {
      @NotNull
      public final DishPriceType fromCode(@Nullable Integer code) {
         // Example: fromCode(1) returns CUSTOMER_DISH_PRICE, while fromCode(null) or fromCode(7)
         // matches nothing and returns POI_DISH_PRICE.
         for (DishPriceType type : DishPriceType.values()) {
            int typeCode = type.getCode();
            if (code != null && typeCode == code.intValue()) {
               return type;
            }
         }
         return DishPriceType.POI_DISH_PRICE;
      }

      public final int priceTypeFlag(@Nullable Integer code) {
         int findCode = DishPriceType.POI_DISH_PRICE.getCode();
         // Gives 0 only for code 2; code 1, null or any other value gives 1.
         return code != null && code == findCode ? 0 : 1;
      }

      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
