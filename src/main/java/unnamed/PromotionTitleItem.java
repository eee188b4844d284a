/*
 * Holds one int title with no setter. equals compares only the title and hashCode returns it
 * directly, so items with equal titles are interchangeable in sets and maps; toString prints
 * PromotionTitleItemVO(title=…).
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PromotionTitleItem {
   private int title;

   public final int getTitle() {
      return this.title;
   }

   @Override
   @NotNull
   public String toString() {
      return "PromotionTitleItemVO(title=" + this.title + ")";
   }

   @Override
   public boolean equals(@Nullable Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof PromotionTitleItem)) {
         return false;
      } else {
         PromotionTitleItem item = (PromotionTitleItem)other;
         return this.title == item.title;
      }
   }

   @Override
   public int hashCode() {
      return this.title;
   }

   public PromotionTitleItem(int title) {
      this.title = title;
   }
}
