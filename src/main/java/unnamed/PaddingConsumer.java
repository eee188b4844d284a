/*
 * Lets a format builder receive directives built from padding settings or from a UTC offset
 * format. Each helper null-checks its argument, wraps it in a particular directive and passes the
 * result to the consumer's submitResult.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public interface PaddingConsumer extends FormatBuilder.WithUtcOffset {
   void submitResult(@NotNull FormatDirective<? super OffsetFields> structure);

   public final class PaddingHelpers {
      public static void applyPaddingWithOffset(@NotNull PaddingConsumer consumer, @NotNull SpacingMode padding) {
         Intrinsics.checkNotNullParameter(padding, "padding");
         // The spacing mode goes into a PaddingSpec3 inside a BasicDirective, and the whole is
         // wrapped in a SignedDirective with its flag set to true.
         consumer.submitResult(new SignedDirective<>(new BasicDirective<>(new PaddingSpec3(padding)), true));
      }

      public static void applyFormat(@NotNull PaddingConsumer consumer, @NotNull ValueFormat<UtcOffset> format) {
         Intrinsics.checkNotNullParameter(format, "format");
         // Formats of any other kind are ignored, and nothing is submitted.
         if (format instanceof UtcOffsetValueFormat) {
            consumer.submitResult(((UtcOffsetValueFormat)format).getFormatStructure());
         }

      }

      public static void applyInsetPadding(@NotNull PaddingConsumer consumer, @NotNull SpacingMode padding) {
         Intrinsics.checkNotNullParameter(padding, "padding");
         consumer.submitResult(new BasicDirective<>(new PaddingSpec2(padding)));
      }

      public static void applyOuterPadding(@NotNull PaddingConsumer consumer, @NotNull SpacingMode padding) {
         Intrinsics.checkNotNullParameter(padding, "padding");
         consumer.submitResult(new BasicDirective<>(new PaddingItem(padding)));
      }
   }
}
