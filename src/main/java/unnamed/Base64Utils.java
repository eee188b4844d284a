/*
 * Converts bytes to and from Base64 text with Android's Base64 using flags 0, its default mode.
 */
package unnamed;

import android.util.Base64;

public class Base64Utils {
   public static String encode(byte[] unencoded) {
      return Base64.encodeToString(unencoded, 0);
   }

   public static byte[] decode(String encoded) {
      return Base64.decode(encoded, 0);
   }
}
