/*
 * Formats a string with String.format and the default locale, passing a copy of the argument
 * array. A null receiver or array fails the Intrinsics checks, and too few arguments throw
 * MissingFormatArgumentException.
 */
package unnamed;

import java.util.Arrays;
import java.util.MissingFormatArgumentException;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class StringFormatKt {
   @NotNull
   public static final String format2(@NotNull String $this$format, @NotNull Object... args) throws MissingFormatArgumentException {
      Intrinsics.checkNotNullParameter($this$format, "<this>");
      Intrinsics.checkNotNullParameter(args, "args");
      String result = String.format($this$format, Arrays.copyOf(args, args.length));
      Intrinsics.checkNotNullExpressionValue(result, "format(...)");
      return result;
   }
}
