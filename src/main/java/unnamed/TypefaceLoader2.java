/*
 * Declares one method that gives a Typeface for a code string.
 */
package unnamed;

import android.graphics.Typeface;

public interface TypefaceLoader2 {

    Typeface loadTypeface(String code);
}
