/*
 * Receives format parts through applyModifier. ModifierDefaults supplies static helpers that each
 * build one part from an argument and pass it to the given TextModifier. Every helper except
 * applyFormat wraps a single field in FieldFormatPart, so each such call adds exactly one part.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public interface TextModifier extends FormatBuilder.Base {
    void applyModifier(@NotNull FormatPart<? super IntRangeConfig> modifier);

    public final class ModifierDefaults {
        public static void applyFormat(@NotNull TextModifier textModifier, @NotNull ValueFormat<DateTimeValue> format) {
            Intrinsics.checkNotNullParameter(format, "format");
            // Only a StructuredFormat contributes, through its structure; any other format is
            // ignored without error.
            if (format instanceof StructuredFormat) {
                textModifier.applyModifier(((StructuredFormat)format).getStructure());
            }
        }

        public static void applyPadding(@NotNull TextModifier textModifier, @NotNull SpacingMode padding) {
            Intrinsics.checkNotNullParameter(padding, "padding");
            textModifier.applyModifier(new FieldFormatPart(new PaddingField(padding)));
        }

        /**
         * Day-of-week and month names use separate parameter types, so a DayNames value cannot be
         * passed where month names are expected.
         */
        public static void applyRichNames(@NotNull TextModifier textModifier, @NotNull DayNames names) {
            Intrinsics.checkNotNullParameter(names, "names");
            textModifier.applyModifier(new FieldFormatPart(new DayOfWeekNameField(names)));
        }

        public static void applyPlainNames(@NotNull TextModifier textModifier, @NotNull MonthNames names) {
            Intrinsics.checkNotNullParameter(names, "names");
            textModifier.applyModifier(new FieldFormatPart(new MonthNameField(names)));
        }

        public static void applyOuterPadding(@NotNull TextModifier textModifier, @NotNull SpacingMode padding) {
            Intrinsics.checkNotNullParameter(padding, "padding");
            textModifier.applyModifier(new FieldFormatPart(new PaddingSpec(padding)));
        }

        public static void applyLegacyPadding(@NotNull TextModifier textModifier, @NotNull SpacingMode padding) {
            Intrinsics.checkNotNullParameter(padding, "padding");
            textModifier.applyModifier(new FieldFormatPart(new PaddingDecoration(padding, false, 2, null)));
        }

    }
}
