/*
 * Sink combining the text, time and format-builder interfaces that receives field structures
 * through its one abstract method, appendStructure. DefaultImpls holds static helpers taking the
 * sink as an explicit argument; most forward to a ModifierDefaults class, and the two typed append
 * helpers widen their structure and call appendStructure.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import com.sankuai.ngboss.ui.wheel.bean.TimeValue;
import com.sankuai.ngboss.ui.wheel.bean.DateValue;

public interface StructureSink extends TextModifier, TimeModifier, FormatBuilder.Combined {
  void appendStructure(@NotNull FieldStructure<Object> structure);

  /**
   * Digit range, trailing, middle and leading padding and the time format go to
   * TimeModifier.ModifierDefaults; outer, plain and legacy padding, plain and rich names and the
   * date format go to TextModifier.ModifierDefaults.
   */
  public static final class DefaultImpls {
    public static void applyDigitRange(StructureSink sink, int minDigits, int maxDigits) {
      TimeModifier.ModifierDefaults.applyDigitRange(sink, minDigits, maxDigits);
    }

    public static void applyTrailingPadding(StructureSink sink, @NotNull SpacingMode padding) {
      TimeModifier.ModifierDefaults.applyTrailingPadding(sink, padding);
    }

    public static void applyOuterPadding(StructureSink sink, @NotNull SpacingMode padding) {
      TextModifier.ModifierDefaults.applyOuterPadding(sink, padding);
    }

    public static void applyPlainNames(StructureSink sink, @NotNull MonthNames names) {
      TextModifier.ModifierDefaults.applyPlainNames(sink, names);
    }

    public static void applyMiddlePadding(StructureSink sink, @NotNull SpacingMode padding) {
      TimeModifier.ModifierDefaults.applyMiddlePadding(sink, padding);
    }

    public static void applyLeadingPadding(StructureSink sink, @NotNull SpacingMode padding) {
      TimeModifier.ModifierDefaults.applyLeadingPadding(sink, padding);
    }

    public static void applyRichNames(StructureSink sink, @NotNull DayNames names) {
      TextModifier.ModifierDefaults.applyRichNames(sink, names);
    }

    public static void applyPadding(StructureSink sink, @NotNull SpacingMode padding) {
      TextModifier.ModifierDefaults.applyPadding(sink, padding);
    }

    /**
     * Both format helpers call a method named applyFormat, but this one reaches the TextModifier
     * version with a DateValue format, while applyTimeFormat uses TimeModifier.
     */
    public static void applyDateFormat(StructureSink sink, @NotNull ValueFormat<DateValue> format) {
      TextModifier.ModifierDefaults.applyFormat(sink, format);
    }

    public static void appendTimeStructure(StructureSink sink, @NotNull FieldStructure<? super TimeContents> structure) {
      // The raw cast lets a structure typed on a supertype of TimeContents pass where
      // FieldStructure<Object> is expected; the element type is not checked at runtime.
      sink.appendStructure((FieldStructure) structure);
    }

    public static void applyLegacyPadding(StructureSink sink, @NotNull SpacingMode padding) {
      TextModifier.ModifierDefaults.applyLegacyPadding(sink, padding);
    }

    public static void appendDateStructure(StructureSink sink, @NotNull FieldStructure<? super DateContents> structure) {
      sink.appendStructure((FieldStructure) structure);
    }

    public static void applyTimeFormat(StructureSink sink, @NotNull ValueFormat<TimeValue> format) {
      TimeModifier.ModifierDefaults.applyFormat(sink, format);
    }
  }
}
