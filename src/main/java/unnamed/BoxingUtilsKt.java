/*
 * Static helpers that wrap Kotlin primitive int, long and boolean values in Java wrapper objects,
 * published so inline code can call them.
 */
package unnamed;

import kotlin.PublishedApi;
import kotlin.SinceKotlin;

import org.jetbrains.annotations.NotNull;

public final class BoxingUtilsKt {
   @PublishedApi
   @NotNull
   @SinceKotlin(
      version = "1.3"
   )
   public static final Integer boxInt(int $this$boxInt) {
      // Allocates a new Integer each time rather than taking one from the Integer.valueOf cache;
      // boxLong does the same, while boxBoolean returns the shared constants.
      return new Integer($this$boxInt);
   }

   @PublishedApi
   @NotNull
   @SinceKotlin(
      version = "1.3"
   )
   public static final Long boxLong(long $this$boxLong) {
      return new Long($this$boxLong);
   }

   @PublishedApi
   @NotNull
   @SinceKotlin(
      version = "1.3"
   )
   public static final Boolean boxBoolean(boolean $this$boxBoolean) {
      return Boolean.valueOf($this$boxBoolean);
   }
}
