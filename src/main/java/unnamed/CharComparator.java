/*
 * Compares two characters, optionally ignoring case: exact equality wins at once; with ignoreCase,
 * the upper-case forms are compared, then the lower-case forms of those upper forms, which catches
 * letters whose case mappings disagree one way.
 */
package unnamed;

class CharComparator extends Bits {
   public static final boolean charsEqual(char ch, char other, boolean ignoreCase) {
      if (ch == other) {
         return true;
      } else if (!ignoreCase) {
         return false;
      } else {
         char upperChar = Character.toUpperCase(ch);
         char otherUpperChar = Character.toUpperCase(other);
         return upperChar == otherUpperChar || Character.toLowerCase(upperChar) == Character.toLowerCase(otherUpperChar);
      }
   }
}
