/*
 * Copies an input stream into a file and closes streams while ignoring close errors. copyToFile
 * creates missing parent folders and deletes any existing file first, then copies in 4096-byte
 * chunks. It returns true at end of stream, and false for a null argument or any exception,
 * leaving a partly written file in place on failure.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtils {
   public static boolean copyToFile(InputStream input, File file) {
      if (input != null && file != null) {
         File parent = file.getParentFile();
         if (parent != null && !parent.exists()) {
            parent.mkdirs();
         }

         if (file.exists()) {
            file.delete();
         }

         BufferedInputStream bufferedInput = null;
         BufferedOutputStream bufferedOutput = null;

         try {
            bufferedInput = new BufferedInputStream(input);
            bufferedOutput = new BufferedOutputStream(new FileOutputStream(file));
            byte[] buffer = new byte[4096];

            while(true) {
               int read = bufferedInput.read(buffer);
               if (read == -1) {
                  return true;
               }

               bufferedOutput.write(buffer, 0, read);
               // Flushes after every chunk, so each block is pushed to the file stream before the
               // next read.
               bufferedOutput.flush();
            }
         } catch (Exception e) {
            return false;
         } finally {
            // Closing the buffered wrapper also closes the caller's input stream.
            closeQuietly(bufferedInput);
            closeQuietly(bufferedOutput);
         }
      } else {
         return false;
      }
   }

   /**
    * Null is skipped and close errors are ignored, so this never throws an IOException.
    */
   public static void closeQuietly(Closeable closeable) {
      if (closeable != null) {
         try {
            closeable.close();
         } catch (IOException e) {
         }

      }
   }
}
