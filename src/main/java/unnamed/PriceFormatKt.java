/*
 * Top-level helpers that turn nullable numbers into display strings and set a view's visibility; a
 * null number gives "", except in formatYuanOrDash, which gives an em dash.
 */
package unnamed;

import android.view.View;

import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils;

import java.math.BigDecimal;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

public final class PriceFormatKt {

   @NotNull
   public static final String formatThousandths(@Nullable Long value) {
      if(value != null) {
         long longValue = value.longValue();
         String text;
         // Multiples of 1000 print with no decimals and others with exactly three: 5000 gives "5",
         // 1234 gives "1.234", 1500 gives "1.500". Rounding mode 1 is ROUND_DOWN, but dividing a
         // long by 1000 is exact to three places, so no digit is dropped.
         if(longValue % 1000L == 0L) {
            text = new BigDecimal(longValue).divide(new BigDecimal(1000L)).setScale(0, 1).toString();
            Intrinsics.checkNotNull(text);
         } else {
            text = new BigDecimal(longValue).divide(new BigDecimal(1000L)).setScale(3, 1).toString();
            Intrinsics.checkNotNull(text);
         }
         return text;
      }
      return "";
   }

   @NotNull
   public static final String formatDecimalPrice(@Nullable Double value) {
      String text;
      if(value != null) {
         text = NgPriceUtils.trimTrailingZeros(NgBoxUtils.formatTwoDecimals(value.doubleValue()));
         // A null formatted string falls back to "", the same as a null input.
         if(text != null) {
            return text;
         }
      }

      text = "";
      return text;
   }

   @NotNull
   public static final String formatYuan(@Nullable Long value) {
      String text;
      if(value != null) {
         text = NgPriceUtils.formatFenAsYuan(value.longValue());
         if(text != null) {
            return text;
         }
      }

      text = "";
      return text;
   }

   @NotNull
   public static final String formatYuanOrDash(@Nullable Long value) {
      String text;
      if(value != null) {
         text = NgPriceUtils.formatFenAsYuan(value.longValue());
         if(text != null) {
            return text;
         }
      }

      text = "\u2014";
      return text;
   }

   public static final void setVisible(@NotNull View view, boolean visible) {
      Intrinsics.checkNotNullParameter(view, "<this>");
      byte visibility;
      // 0 and 8 are View.VISIBLE and View.GONE, so a hidden view takes no layout space.
      if(visible) {
         visibility = 0;
      } else {
         visibility = 8;
      }

      view.setVisibility(visibility);
   }
}
