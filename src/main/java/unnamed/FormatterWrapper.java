/*
 * Holds a formatter together with an integer precision, both set once at construction.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class FormatterWrapper<T> implements Formatter2<T> {
   @NotNull
   private final Formatter2<T> formatter;
   private final int precision;

   public FormatterWrapper(@NotNull Formatter2<? super T> formatter, int precision) {
      Intrinsics.checkNotNullParameter(formatter, "formatter");
      // The formatter is accepted as Formatter2<? super T> and cast to Formatter2<T> so it can be
      // stored under a single type.
      this.formatter = (Formatter2<T>) formatter;
      this.precision = precision;
   }
}
