/*
 * Reports whether a string contains any letter or any character outside 7-bit ASCII.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

public final class TextCheckUtil {

    public static final boolean containsLetterOrNonAscii(String text) {
        return hasLetterOrNonAscii(text);
    }

    private static final boolean hasLetterOrNonAscii(String text) {
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            // A char code of 128 or above counts even when it is not a letter. Input "12" returns
            // false, and an empty string returns false without entering the loop.
            if (Intrinsics.compare(ch, 128) >= 0 || Character.isLetter(ch)) {
                return true;
            }
        }
        return false;
    }
}
