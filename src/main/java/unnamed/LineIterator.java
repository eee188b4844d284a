/*
 * Yields the lines of a CharSequence lazily, splitting on "\n", "\r" or "\r\n" and leaving the
 * delimiter out. hasNext scans from startIndex to the next delimiter and caches the line end and
 * delimiter length under state 1. next returns that slice and moves startIndex past the delimiter.
 * For "a\r\nb" it yields "a", then "b", then stops; "a\n" yields "a" and ""; an empty text yields
 * one "".
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.markers.KMappedMarker;

final class LineIterator implements Iterator<String>, KMappedMarker {

   @NotNull
   private final CharSequence string;

   // 0 = next line not computed yet, 1 = next line ready, 2 = no more lines
   private int state;

   private int startIndex;

   private int endIndex;

   /**
    * 0 before the first scan; -1 once a line ran to the end of the text, which makes the next
    * hasNext report the end.
    */
   private int delimiterLength;

   @NotNull
   private static final LineIterator.Companion Companion = new LineIterator.Companion(null);

   private static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }

   @Override
   public boolean hasNext() {
      int currentState = this.state;
      if(currentState != 0) {
         return currentState == 1;
      }
      if(this.delimiterLength < 0) {
         this.state = 2;
         return false;
      }
      int newDelimiterLength = -1;
      int newEndIndex = this.string.length();
      int index = this.startIndex;
      int length = this.string.length();
      while(index < length) {
         char ch = this.string.charAt(index);
         if(ch != '\n' && ch != '\r') {
            index++;
            continue;
         }
         int nextIndex = index + 1;
         // "\r\n" counts as one two-character delimiter; a lone "\r" or "\n" counts as one
         // character.
         if(ch == '\r' && nextIndex < this.string.length() && this.string.charAt(nextIndex) == '\n') {
            newDelimiterLength = 2;
         } else {
            newDelimiterLength = 1;
         }
         newEndIndex = index;
         break;
      }

      this.state = 1;
      this.delimiterLength = newDelimiterLength;
      this.endIndex = newEndIndex;
      return true;
   }

   @Override
   @NotNull
   public String next() {
      if(!this.hasNext()) {
         throw new NoSuchElementException();
      } else {
         this.state = 0;
         int end = this.endIndex;
         int start = this.startIndex;
         // After the last line this start is one less than the text length, but it is never read,
         // since hasNext stops on the negative delimiter length.
         this.startIndex = this.delimiterLength + end;
         return this.string.subSequence(start, end).toString();
      }
   }

   @Override
   public void remove() {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   public LineIterator(@NotNull CharSequence string) {
      Intrinsics.checkNotNullParameter(string, "string");
      this.string = string;
   }
}
