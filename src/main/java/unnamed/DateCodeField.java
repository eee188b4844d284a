/*
 * Formats an 84-bit field as text built from a base field at bit 8, a 20-bit weight field at bit
 * 48 and a 16-bit date code at bit 68. The appendPrefix and getSerialPart overrides split a value
 * by 100000: the quotient goes after the prefix in parentheses, the remainder is returned as the
 * serial part.
 */
package unnamed;

final class DateCodeField extends FieldFormatterBase {

  private final String label;
  private final String prefix;

  DateCodeField(BitArray bits, String prefix, String label) {
    super(bits);
    this.label = label;
    this.prefix = prefix;
  }

  /**
   * Decodes day = code % 32, month = (code / 32) % 12 + 1 and year = code / 384, each padded to
   * two digits when below 10. For code 4673: day 1, 4673 / 32 = 146, month 146 % 12 + 1 = 3, year
   * 146 / 12 = 12, giving (label)120301. A code of 38400 appends nothing, not even the label.
   */
  private void appendDate(StringBuilder result, int dateCodeOffset) {
    int dateCode = getDecoder().extractNumericValue(dateCodeOffset, 16);
    if (dateCode == 38400) {
      return;
    }
    result.append('(');
    result.append(label);
    result.append(')');

    int day = dateCode % 32;
    dateCode /= 32;
    int month = dateCode % 12 + 1;
    int year = dateCode / 12;

    if (year / 10 == 0) {
      result.append('0');
    }
    result.append(year);
    if (month / 10 == 0) {
      result.append('0');
    }
    result.append(month);
    if (day / 10 == 0) {
      result.append('0');
    }
    result.append(day);
  }

  @Override
  public String format() throws LightweightException {
    // Any other bit count is rejected before decoding, so the fixed offsets below, ending at 68 +
    // 16 = 84, stay within the data.
    if (getBits().getSize() != 84) {
      throw LightweightException.getInstance();
    }

    StringBuilder result = new StringBuilder();
    appendBaseField(result, 8);
    appendWeightField(result, 48 , 20);
    appendDate(result, 68);

    return result.toString();
  }

  @Override
  protected void appendPrefix(StringBuilder result, int pad) {
    result.append('(');
    result.append(prefix);
    result.append(pad / 100000);
    result.append(')');
  }

  @Override
  protected int getSerialPart(int pad) {
    return pad % 100000;
  }

}
