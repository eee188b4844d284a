/*
 * Static logging helpers over android.util.Log. Only the warning and error methods, with or
 * without a Throwable, write to the log. The verbose, debug and info methods have empty bodies and
 * ignore their arguments. getStackTrace returns Log's string form of a throwable.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

public class LogUtil2 {

  public static void logVerbose(@NonNull String tag, @NonNull String msg) {
  }

  public static void logDebug(@NonNull String tag, @NonNull String msg) {
  }

  public static void logInfo(@NonNull String tag, @NonNull String msg) {
  }

  public static void logWarning(@NonNull String tag, @NonNull String msg) {
    Log.w(tag, msg);
  }

  public static void logError(@NonNull String tag, @NonNull String msg) {
    Log.e(tag, msg);
  }

  public static void logDebugWithThrowable(@NonNull String tag, @NonNull String msg, @NonNull Throwable e) {
  }

  public static void logWarningWithThrowable(@NonNull String tag, @NonNull String msg, @NonNull Throwable e) {
    Log.w(tag, msg, e);
  }

  public static void logErrorWithThrowable(@NonNull String tag, @NonNull String msg, @NonNull Throwable e) {
    Log.e(tag, msg, e);
  }

  @NonNull
  public static String getStackTrace(@Nullable Throwable throwable) {
    return Log.getStackTraceString(throwable);
  }


}
