package unnamed;

public final class CodabarWriter extends OneDimensionalWriter {

  private static final char[] guardChars = {'A', 'B', 'C', 'D'};

  private static final char[] startEndChars = {'T', 'N', '*', 'E'};

  private static final char[] extraChars = {'/', ':', '+', '.'};

  private static final char defaultGuard = guardChars[0];

  @Override
  public boolean[] encode(String contents) {

    int length = contents.length();
    // Empty or one-character input is wrapped in 'A' guards without checking. "" becomes "AA", 20
    // + 1 = 21 modules. "A" becomes "AAA", whose middle 'A' then fails below.
    if (length < 2) {

      // Can't have fewer than one character + guards
      contents = defaultGuard + contents + defaultGuard;

    } else {

      // The ends are compared uppercased, so lowercase guards such as 'a' or 't' are accepted.
      char first = Character.toUpperCase(contents.charAt(0));
      char last = Character.toUpperCase(contents.charAt(length - 1));

      boolean firstInStartGuards = CodabarEncodingTable.arrayContains(guardChars, first);
      boolean firstInExtendedGuards = CodabarEncodingTable.arrayContains(startEndChars, first);
      boolean lastInStartGuards = CodabarEncodingTable.arrayContains(guardChars, last);
      boolean lastInExtendedGuards = CodabarEncodingTable.arrayContains(startEndChars, last);

      // Verify first and last are one of extended start/stop characters
      if (firstInStartGuards) {
        if (!lastInStartGuards) {
          throw new IllegalArgumentException("Invalid start/end guards: " + contents);
        }
      } else if (firstInExtendedGuards) {
        if (!lastInExtendedGuards) {
          throw new IllegalArgumentException("Invalid start/end guards: " + contents);

        }
      } else {
        // Otherwise neither end may be a guard character
        if (lastInStartGuards || lastInExtendedGuards) {
          throw new IllegalArgumentException("Invalid start/end guards: " + contents);
        }

        // Add default guard character
        contents = defaultGuard + contents + defaultGuard;
      }
    }

    // Start and stop characters
    int resultLength = 20;
    // Middle characters are checked as given, without uppercasing. A guard letter in the middle
    // throws "Cannot encode".
    for (int i = 1; i < contents.length() - 1; i++) {
      if (Character.isDigit(contents.charAt(i)) ||
          contents.charAt(i) == '-' ||
          contents.charAt(i) == '$') {
        // A digit, a minus sign or a dollar sign uses 9 modules
        resultLength += 9;
      } else {
        if (CodabarEncodingTable.arrayContains(extraChars, contents.charAt(i))) {
          // An extra character is longer
          resultLength += 10;
        } else {
          throw new IllegalArgumentException("Cannot encode : '" + contents.charAt(i) + '\'');
        }
      }
    }
    // 1 space between each character
    resultLength += contents.length() - 1;
    boolean[] result = new boolean[resultLength];

    // Iterate through the chars and convert to the array of booleans
    int position = 0;
    for (int index = 0; index < contents.length(); index++) {
      char c = Character.toUpperCase(contents.charAt(index));

      // Handle extended start/stop values by converting them to standard values
      // since they are equivalent.
      if (index == 0 || index == contents.length() - 1) {
        switch (c) {
          case 'T':
            c = 'A';
            break;
          case 'N':
            c = 'B';
            break;
          case '*':
            c = 'C';
            break;
          case 'E':
            c = 'D';
            break;
        }
      }

      int code = 0;
      for (int i = 0; i < CodabarEncodingTable.ALPHABET.length; i++) {
        // Found the character so lookup the bit pattern
        if (c == CodabarEncodingTable.ALPHABET[i]) {
          code = CodabarEncodingTable.CHARACTER_ENCODINGS[i];
          break;
        }
      }
      boolean color = true;
      int counter = 0;
      int bit = 0;
      // Convert the bit pattern to the array of booleans
      while (bit < 7) {
        result[position] = color;
        position++;
        if (((code >> (6 - bit)) & 1) == 0 || counter == 1) {
          color = !color; // Flip the color
          bit++;
          counter = 0;
        } else {
          counter++;
        }
      }

      // Add a single space as a delimiter
      if (index < contents.length() - 1) {
        result[position] = false;
        position++;
      }
    }

    return result;
  }
}
