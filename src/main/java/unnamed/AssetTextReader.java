/*
 * Reads a file from the app's assets as text. readAssetText opens the asset through the shared app
 * context and reads all of its bytes. It decodes them with the named charset, or with the platform
 * default when the name is blank. It returns null when the asset cannot be opened or read, and an
 * empty string when the charset is not supported.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

public final class AssetTextReader {
   /**
    * Copies the stream into memory in 8 KB chunks and returns the bytes. It returns null for a
    * null stream or a read error, and closes the stream in both the success and the error case.
    */
   private static byte[] readBytes(InputStream input) {
      if (input == null) {
         return null;
      } else {
         ByteArrayOutputStream output = null;

         try {
            output = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];

            while(true) {
               int read = input.read(buffer, 0, 8192);
               if (read == -1) {
                  byte[] bytes = output.toByteArray();
                  return bytes;
               }

               output.write(buffer, 0, read);
            }
         } catch (IOException e) {
            e.printStackTrace();
         } finally {
            try {
               input.close();
            } catch (IOException e) {
               e.printStackTrace();
            }

            if (output != null) {
               try {
                  output.close();
               } catch (IOException e) {
                  e.printStackTrace();
               }
            }

         }

         return null;
      }
   }

   /**
    * Null, empty and whitespace-only strings all count as blank; for example, a string of spaces
    * and tabs is blank.
    */
   private static boolean isBlank(String text) {
      if (text == null) {
         return true;
      } else {
         int length = text.length();

         for(int i = 0; i < length; ++i) {
            if (!Character.isWhitespace(text.charAt(i))) {
               return false;
            }
         }

         return true;
      }
   }

   public static String readAssetText(String path, String charsetName) {
      InputStream input;
      try {
         input = AppContextHolder2.getContext().getAssets().open(path);
      } catch (IOException e) {
         e.printStackTrace();
         return null;
      }

      // A null here means the read failed, so it is passed straight back to the caller.
      byte[] bytes = readBytes(input);
      if (bytes == null) {
         return null;
      } else if (isBlank(charsetName)) {
         return new String(bytes);
      } else {
         try {
            String text = new String(bytes, charsetName);
            return text;
         } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
         }
      }
   }

   public static String readAssetText(String path) {
      return readAssetText(path, (String)null);
   }
}
