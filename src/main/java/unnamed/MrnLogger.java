/*
 * Writes log lines to Logan and, when debugEnabled is set, mirrors them to Logcat under one fixed
 * tag. The two message methods join their arguments with spaces and swallow any Throwable, so a
 * logging failure does not reach their callers. logThrowable formats through LogUtils and has no
 * such guard.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.util.Log;

import com.dianping.networklog.Logan;
import com.meituan.android.mrn.utils.LogUtils;

public final class MrnLogger {
   public static boolean debugEnabled = false;

   @Deprecated
   public static void logError(String logTag, Throwable throwable, Object... args) {
      try {
         String logBody = joinArgs(args);
         Logan.w(logTag + " : " + logBody + "\r\n" + Log.getStackTraceString(throwable), 33);
         if (debugEnabled) {
            Log.e("MRNLogan", logTag + " : " + logBody, throwable);
         }
      } catch (Throwable ignored) {
      }

   }

   @Deprecated
   public static void logMessage(String logTag, Object... args) {
      try {
         String logBody = joinArgs(args);
         Logan.w(logTag + " : " + logBody, 33);
         if (debugEnabled) {
            Log.i("MRNLogan", logTag + " : " + logBody);
         }
      } catch (Throwable ignored) {
      }

   }

   private static String joinArgs(Object... args) {
      // A null array yields the text "null" and an empty one "". Otherwise the elements are
      // space-separated, e.g. ("a", 1, null) becomes "a 1 null".
      if (args == null) {
         return "null";
      } else {
         int length = args.length;
         if (length == 0) {
            return "";
         } else {
            StringBuilder sb = new StringBuilder();
            sb.append(args[0]);

            for(int i = 1; i < length; ++i) {
               sb.append(" ").append(args[i]);
            }

            return sb.toString();
         }
      }
   }

   public static void logThrowable(int level, @Nullable String tag, @Nullable String message, @Nullable Throwable t) {
      Logan.w(LogUtils.a(tag, message, t), 33);
   }
}
