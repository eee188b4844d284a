/*
 * Static logging helper that writes to Android logcat under a fixed tag and also writes to Logan
 * when that library can be loaded. A static probe decides once whether Logan is available. Every
 * Logan write is skipped when it is absent, and Logan failures are swallowed. Logcat output below
 * level 4 (debug and verbose) is suppressed unless debugEnabled is set. logEvent turns an event
 * name and a parameter map into JSON before logging it.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.dianping.networklog.Logan;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class MtMapLogger {

  private static final String tag = "MTMap" + "release".toUpperCase();

  private static boolean debugEnabled = false;

  static boolean loganAvailable = false;

  // Logan is optional: detect whether it is present at runtime.
  static {
    try {
      Logan.getPath();
      loganAvailable = true;
    } catch (Error error) {
      loganAvailable = false;
    }
    logInfo("Logan 集成:" + loganAvailable);
  }

  public static void logException(Exception exception) {
    // Without Logan the exception is dropped entirely and does not even reach logcat.
    if (!loganAvailable)
      return;
    logExceptionWithMessage(exceptionPrefix, exception);
  }

  private static String exceptionPrefix = "mt_map_exception:";

  public static void logExceptionWithMessage(String message, Exception exception) {
    String msg = "";
    if (!TextUtils.isEmpty(message)) {
      msg = message;
    }
    // An empty or null message leaves just the stack trace.
    msg = msg + Log.getStackTraceString(exception);
    logErrorToFile(msg);
  }

  private static String dateFormat = "yyyy-MM-dd";

  public static void logEvent(String eventName, Map<String, Object> eventParams) {
    if (TextUtils.isEmpty(eventName)) {
      return;
    }
    String logJson = buildLogJson(eventName, eventParams);

    logDebug(logJson);
  }

  private static String buildLogJson(String eventName, Map<String, Object> eventParams) {
    JSONObject params = new JSONObject();
    try {
      JSONObject extraParams = new JSONObject();
      if (eventParams != null) {
        for (Map.Entry<String, Object> entry : eventParams.entrySet()) {
          extraParams.put(entry.getKey(), entry.getValue());
        }
      }
      // This is added after the caller's entries, so it replaces any timestamp key the caller
      // supplied.
      extraParams.put("timestamp", System.currentTimeMillis());

      params.put(eventName, extraParams);
    } catch (JSONException jsonException) {
      jsonException.printStackTrace();
      // An empty result prints nothing, because logToLogcat ignores empty messages.
      return "";
    }
    String logJson = params.toString();

    // The JSON is persisted here, so with debug enabled logEvent's own logDebug call prints the
    // same JSON to logcat twice.
    logAndPersist(logJson);
    return logJson;
  }

  public static void logAndPersist(String message) {
    logDebug(message);
    if (!loganAvailable)
      return;

    try {
      Logan.w(message, 3);
    } catch (Exception e) {
    }
  }

  // Levels above debug are always printed; debug and verbose only when debugEnabled is set.
  private static void logToLogcat(int loganLevel, String logMessage) {
    if (debugEnabled || loganLevel > 3) {
      if (TextUtils.isEmpty(logMessage))
        return;

      switch (loganLevel) {
        case 2:
          Log.v(tag, logMessage);
          break;
        case 3:
          Log.d(tag, logMessage);
          break;
        case 4:
          Log.i(tag, logMessage);
          break;
        case 5:
          Log.w(tag, logMessage);
          break;
        case 6:
          Log.e(tag, logMessage);
          break;
        // Levels outside 2 to 6 print as warnings. For example, level 7 passes the gate because 7
        // > 3 and then lands here.
        default:
          Log.w(tag, logMessage);
          break;
      }
    }
  }

  public static void logDebug(String logMessage) {
    logToLogcat(3, logMessage);
  }

  public static void logError(String logMessage) {
    logToLogcat(6, logMessage);
  }

  public static void logWarning(String logMessage) {
    logToLogcat(5, logMessage);
  }

  public static void logInfo(String logMessage) {
    logToLogcat(4, logMessage);
  }

  public static void logVerbose(String logMessage) {
    logToLogcat(2, logMessage);
  }

  public static void logWithLevel(int loganLevel, String logMessage) {
    // Logcat always gets the message at error level, whatever loganLevel is. Only Logan receives
    // loganLevel.
    logError(logMessage);
    if (!loganAvailable)
      return;

    try {
      Logan.w(logMessage, loganLevel);
    } catch (Throwable throwable) {
    }
  }

  public static void logErrorToFile(String logMessage) {
    logError(logMessage);
    if (!loganAvailable)
      return;

    try {
      Logan.w(logMessage, 3);
    } catch (Throwable throwable) {
    }
  }
}
