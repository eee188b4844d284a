/*
 * Input stream wrapper that keeps a running total of bytes read through the three-argument read
 * and reports it to subclasses. After each read that returns data, onBytesRead receives the new
 * total. Each read that returns -1 calls onEndOfStream instead. Only this read overload updates
 * the count.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

abstract class CountingInputStream extends FilterInputStream {
   private long count;

   public CountingInputStream(InputStream in) {
      super(in);
   }

   @Override
   public int read(@NonNull byte[] buffer, int byteOffset, int byteCount) throws IOException {
      int numBytesCopied = super.read(buffer, byteOffset, byteCount);
      if (numBytesCopied != -1) {
         this.onBytesRead(this.count += (long)numBytesCopied);
      } else {
         this.onEndOfStream();
      }

      return numBytesCopied;
   }

   abstract void onEndOfStream();

   abstract void onBytesRead(long totalBytes);
}
