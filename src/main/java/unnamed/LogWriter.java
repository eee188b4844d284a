package unnamed;

import android.support.annotation.RestrictTo;
import android.util.Log;

import java.io.Writer;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public class LogWriter extends Writer {
   private final String tag;
   private StringBuilder buffer;

   public LogWriter(String tag) {
      this.buffer = new StringBuilder(128);
      this.tag = tag;
   }

   private void flushBuffer() {
      if (this.buffer.length() > 0) {
         Log.d(this.tag, this.buffer.toString());
         this.buffer.delete(0, this.buffer.length());
      }

   }

   @Override
   public void write(char[] cbuf, int off, int len) {
      for(int i = 0; i < len; ++i) {
         char c = cbuf[off + i];
         if (c == '\n') {
            this.flushBuffer();
         } else {
            this.buffer.append(c);
         }
      }

   }

   @Override
   public void close() {
      this.flushBuffer();
   }

   @Override
   public void flush() {
      this.flushBuffer();
   }
}
