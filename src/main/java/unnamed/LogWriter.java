package unnamed;

import android.support.annotation.RestrictTo;
import android.util.Log;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public class LogWriter extends Writer {
   private final String tag;
   private StringBuilder buffer;

   private static volatile LogWriter instance;

   private volatile int level = Log.INFO;
   private volatile boolean debugEnabled;
   private volatile String logPath;

   /**
    * The IM SDK's log, tagged "xm": it writes to the system log and, once a file name is set,
    * appends each line to that file too.
    */
   public static LogWriter getInstance() {
      if (instance == null) {
         synchronized (LogWriter.class) {
            if (instance == null) {
               instance = new LogWriter("xm");
            }
         }
      }
      return instance;
   }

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

   /**
    * Sets the file the log is appended to. With a date the file is named fileName_yyyyMMdd.log,
    * without one fileName.log; a null or empty name writes no file.
    */
   public void setFileName(String fileName, Date date) {
      if (fileName == null || fileName.isEmpty()) {
         logPath = null;
         return;
      }
      String suffix = date != null ? "_" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(date) : "";
      logPath = fileName + suffix + ".log";
   }

   /**
    * The file the log is appended to, or null when none is set.
    */
   public String getLogPath() {
      return logPath;
   }

   /**
    * The lowest level logged, as android.util.Log numbers them (Log.DEBUG, Log.INFO, ...).
    */
   public void setLevel(int level) {
      this.level = level;
   }

   /**
    * Turns debug lines on or off.
    */
   public void setDebugEnabled(boolean enabled) {
      this.debugEnabled = enabled;
   }

   /**
    * Whether debug lines are logged.
    */
   public boolean isEnabled() {
      return debugEnabled;
   }

   public void logError(Object clk, String format, Object... values) {
      log(Log.ERROR, clk, null, format, values);
   }

   public void logWarning(Object clk, String format, Object... values) {
      log(Log.WARN, clk, null, format, values);
   }

   public void logInfo(Object clk, String format, Object... values) {
      log(Log.INFO, clk, null, format, values);
   }

   public void logDebug(Object clk, String format, Object... values) {
      if (debugEnabled) {
         log(Log.DEBUG, clk, null, format, values);
      }
   }

   public void logErrorWithThrowable(Object clk, Throwable tr, String format, Object... values) {
      log(Log.ERROR, clk, tr, format, values);
   }

   public void logThrowable(Object clk, Throwable tr) {
      log(Log.ERROR, clk, tr, "", new Object[0]);
   }

   /**
    * Logs one line under the caller's tag (clk: a tag string, or an object whose class names the
    * tag): the format filled with the values, then the throwable's stack, if any.
    */
   private void log(int priority, Object clk, Throwable tr, String format, Object... values) {
      if (priority < level && !(priority == Log.DEBUG && debugEnabled)) {
         return;
      }
      String tag = clk == null ? this.tag : clk instanceof String ? (String) clk : clk.getClass().getSimpleName();
      String message;
      try {
         message = values == null || values.length == 0 ? String.valueOf(format) : String.format(format, values);
      } catch (RuntimeException e) {
         message = String.valueOf(format);
      }
      if (tr != null) {
         message = message + '\n' + Log.getStackTraceString(tr);
      }
      Log.println(priority, tag, message);
      String path = logPath;
      if (path != null) {
         synchronized (this) {
            try (FileWriter out = new FileWriter(path, true)) {
               out.write(tag + ": " + message + '\n');
            } catch (IOException e) {
               Log.w(this.tag, "cannot write the log file " + path, e);
            }
         }
      }
   }
}
