/*
 * Static helpers that attach input filters to an EditText: one rejects emoji, one caps length with
 * wide characters counted twice, and one shapes decimal amounts. getCharWidth measures text and
 * truncateToWidth cuts it, and both the length and decimal filters rely on them. Each setter
 * appends its filter after those already on the view, so earlier filters run first and repeated
 * calls stack copies.
 */
package unnamed;

import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;

import java.util.regex.Pattern;

public class EditTextInputUtils {
  /**
   * Used by the emoji filter; a match anywhere in the inserted text rejects all of it.
   */
  public static final Pattern EMOJI_PATTERN = Pattern.compile(
      "(?:[\uD83C\uDF00-\uD83D\uDDFF]|[\uD83E\uDD00-\uD83E\uDDFF]|[\uD83D\uDE00-\uD83D\uDE4F]|[\uD83D\uDE80-\uD83D\uDEFF]|[\u2600-\u26FF]\uFE0F?|[\u2700-\u27BF]\uFE0F?|\u24C2\uFE0F?|[\uD83C\uDDE6-\uD83C\uDDFF]{1,2}|[\uD83C\uDD70\uD83C\uDD71\uD83C\uDD7E\uD83C\uDD7F\uD83C\uDD8E\uD83C\uDD91-\uD83C\uDD9A]\uFE0F?|[#*0-9]\uFE0F?\u20E3|[\u2194-\u2199\u21A9-\u21AA]\uFE0F?|[\u2B05-\u2B07\u2B1B\u2B1C\u2B50\u2B55]\uFE0F?|[\u2934\u2935]\uFE0F?|[\u3030\u303D]\uFE0F?|[\u3297\u3299]\uFE0F?|[\uD83C\uDE01\uD83C\uDE02\uD83C\uDE1A\uD83C\uDE2F\uD83C\uDE32-\uD83C\uDE3A\uD83C\uDE50\uD83C\uDE51]\uFE0F?|[\u203C\u2049]\uFE0F?|[\u25AA\u25AB\u25B6\u25C0\u25FB-\u25FE]\uFE0F?|[\u00A9\u00AE]\uFE0F?|[\u2122\u2139]\uFE0F?|\uD83C\uDC04\uFE0F?|\uD83C\uDCCF\uFE0F?|[\u231A\u231B\u2328\u23CF\u23E9-\u23F3\u23F8-\u23FA]\uFE0F?)",
      Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);

  // Which characters count as special is stated nowhere in the tree; this build's choice: other
  // symbols (emoji and the like), control, private-use and unpaired surrogate characters.
  public static final Pattern SPECIAL_CHAR_PATTERN = Pattern.compile("[\\p{So}\\p{Cc}\\p{Co}\\p{Cs}]");
  
  // Length in which every character outside the single-byte range counts twice
  public static int getCharWidth(String text) {
    // Null or empty text has width 0; otherwise "a中" is 3, and an emoji stored as a surrogate pair
    // is 4, since each of its two chars is wide.
    return !TextUtils.isEmpty(text) ? (text.length() + countWideChars(text)) : 0;
  }
  
  public static int countWideChars(String text) {
    char[] chars = text.toCharArray();
    int i = 0;
    for (int j = 0; j < chars.length; j++) {
      // A char is wide when narrowing it to a byte and back changes it: 'a' (0x61) survives and
      // counts once, while 'é' (0xE9) comes back as 0xFFE9 and counts as wide.
      if ((char)(byte)chars[j] != chars[j])
        i++; 
    } 
    return i;
  }
  
  // Keeps the longest prefix whose width does not exceed maxWidth
  public static String truncateToWidth(String text, int maxWidth) {
    StringBuilder builder = new StringBuilder();
    char[] chars = text.toCharArray();
    int j = 0;
    for (int i = 0; i < chars.length; i++) {
      int k;
      if ((char)(byte)chars[i] != chars[i]) {
        k = 2;
      } else {
        k = 1;
      } 
      j = k + j;
      // Stops at the first char that would pass maxWidth, even if a later narrow one would fit:
      // "ab中c" with maxWidth 3 gives "ab", and a maxWidth of 0 or less gives "".
      if (j > maxWidth)
        break; 
      builder.append(chars[i]);
    } 
    return builder.toString();
  }
  
  public static void addFilters(@NonNull EditText editText, InputFilter[] filters) {
    InputFilter[] current = editText.getFilters();
    InputFilter[] merged = filters;
    // With no current filters the given array is set as is; otherwise a new array holds the
    // current filters followed by the new ones.
    if (current != null) {
      merged = new InputFilter[current.length + filters.length];
      System.arraycopy(current, 0, merged, 0, current.length);
      System.arraycopy(filters, 0, merged, current.length, filters.length);
    } 
    editText.setFilters(merged);
  }
  
  private static CharSequence filterEmoji(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
    // Checks the whole source, not just start to end; returning "" drops the insertion and
    // returning source keeps it.
    return (EMOJI_PATTERN.matcher(source).find() ? "" : source);
  }
  
  /**
   * Returns what to insert for an amount of up to integerDigits digits before the dot and
   * decimalDigits after it, measuring the whole dest without deducting the span being replaced.
   * With 5 and 2, dest "12.3" and source "45" fit the total of 8, but ".3" plus two chars passes
   * 3, so only "4" is kept.
   */
  private static CharSequence filterDecimal(int integerDigits, int decimalDigits, CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
    int j;
    // A dot typed into an empty field becomes "0.".
    if (source.toString().equals(".") && dest.toString().length() == 0)
      return "0."; 
    // While the text is exactly "¥0", only input holding a dot goes on to the checks below.
    if (dest.toString().equals("\u00A50") && !source.toString().contains("."))
      return ""; 
    int i = getCharWidth(dest.toString());
    int sourceWidth = getCharWidth(source.toString());
    if (dest.toString().contains(".")) {
      if (source.toString().contains("."))
        return ""; 
      j = integerDigits + decimalDigits + 1;
      if (sourceWidth + i > j)
        return truncateToWidth(source.toString(), j - i); 
      int dotIndex = dest.toString().indexOf(".");
      // Input that would take the text from the dot on past decimalDigits digits is cut to what
      // fits, even when the cursor is before the dot.
      if (dest.toString().substring(dotIndex).length() + sourceWidth > decimalDigits + 1)
        return truncateToWidth(source.toString(), decimalDigits + 1 - dest.toString().substring(dotIndex).length()); 
    } else if (source.toString().contains(".")) {
      j = integerDigits + decimalDigits + 1;
      if (sourceWidth + i > j)
        return truncateToWidth(source.toString(), j - i); 
    } else if (sourceWidth + i > integerDigits) {
      return truncateToWidth(source.toString(), integerDigits - i);
    } 
    return source;
  }
  
  public static void setDecimalInput(@NonNull EditText editText, @IntRange(from = 0L) int integerDigits, @IntRange(from = 0L) int decimalDigits) {
    // Number input that also accepts a decimal point.
    editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    InputFilter[] current = editText.getFilters();
    InputFilter[] added = new InputFilter[1];
    // createDecimalFilters returns a one-element array, so this takes its only filter; apart from
    // the input type, the result matches setDecimalFilter.
    added[0] = createDecimalFilters(integerDigits, decimalDigits)[0];
    InputFilter[] merged = added;
    if (current != null) {
      merged = new InputFilter[current.length + 1];
      System.arraycopy(current, 0, merged, 0, current.length);
      System.arraycopy(added, 0, merged, current.length, 1);
    } 
    editText.setFilters(merged);
  }
  
  public static void addEmojiFilter(@NonNull EditText editText) {
    addFilters(editText, new InputFilter[] { createEmojiFilter() });
  }
  
  public static InputFilter createEmojiFilter() {
    return (source, start, end, dest, dstart, dend) -> filterEmoji(source, start, end, dest, dstart, dend);
  }
  
  public static InputFilter createLengthFilter(int maxWidth) {
    // Wide characters count twice here.
    return createWidthFilter(maxWidth, true);
  }
  
  public static InputFilter createWidthFilter(final int maxWidth, final boolean countWide) {
    // LengthFilter only receives maxWidth in its constructor; filter is overridden without calling
    // super, so its own length rule does not run.
    return new InputFilter.LengthFilter(maxWidth) {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
          int destWidth;
          int sourceWidth;
          // countWide true measures with getCharWidth and false counts plain chars, so "中" takes 2
          // or 1.
          if (countWide) {
            destWidth = EditTextInputUtils.getCharWidth(dest.toString()) - EditTextInputUtils.getCharWidth(dest.subSequence(dstart, dend).toString());
            sourceWidth = EditTextInputUtils.getCharWidth(source.toString());
          } else {
            destWidth = dest.length() - (dend - dstart);
            sourceWidth = source.length();
          } 
          // Example: maxWidth 10 with dest "abc中" (width 5) allows a source of width 5 or less.
          // Anything longer is cut to what fits. The span being replaced does not count.
          return sourceWidth + destWidth > maxWidth ? (countWide ? EditTextInputUtils.truncateToWidth(source.toString(), maxWidth - destWidth)
              : source.toString().substring(0, Math.max(0, maxWidth - destWidth))) : source;
        }
      };
  }
  
  public static InputFilter[] createDecimalFilters(int integerDigits, int decimalDigits) {
    return new InputFilter[] { (source, start, end, dest, dstart, dend) -> filterDecimal(integerDigits, decimalDigits, source, start, end, dest, dstart, dend) };
  }
  
  public static void setDecimalFilter(@NonNull EditText editText, int integerDigits, int decimalDigits) {
    addFilters(editText, createDecimalFilters(integerDigits, decimalDigits));
  }
  
  public static void setMaxLength(@NonNull EditText editText, int maxWidth) {
    setMaxWidth(editText, maxWidth, true);
  }
  
  public static void setMaxWidth(@NonNull EditText editText, int maxWidth, boolean countWide) {
    addFilters(editText, new InputFilter[] { createWidthFilter(maxWidth, countWide) });
  }
}
