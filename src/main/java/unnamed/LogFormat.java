/*
 * Builds log text: one helper formats a throwable's message with its stack trace, and two others
 * render an int comparison.
 */
package unnamed;

import com.meituan.mmp.lib.trace.TraceLogger;

import android.text.TextUtils;

public class LogFormat {

    /**
     * Returns an empty string for null. The message comes from the cause when it has a non-empty
     * one, else from the throwable, but the stack trace is the throwable's own. Example: a wrapper
     * around a cause with message "disk full" yields "message :disk full" followed by the
     * wrapper's trace.
     */
    public static String describeThrowable(Throwable throwable){
        String answer = "";
        if (null != throwable){
            if (null != throwable.getCause()) {
                final String cause_exceptionMessage = throwable.getCause().getMessage();
                if (!TextUtils.isEmpty(cause_exceptionMessage)) {
                    answer = "message :" + cause_exceptionMessage + "\n" + "stackTrace :" + TraceLogger.getStackTraceString(throwable);
                } else {
                    answer = "message :" + throwable.getMessage() + "\n" + "stackTrace :" + TraceLogger.getStackTraceString(throwable);
                }
            } else {
                answer = "message :" + throwable.getMessage() + "\n" + "stackTrace :" + TraceLogger.getStackTraceString(throwable);
            }
        }
        return answer;
    }

    public static String compareSymbol(int a, int b){
        if (a > b){
            return ">";
        }
        if (a < b){
            return "<";
        }
        return "=";
    }

    /**
     * Example: (3, 5) gives "3 < 5".
     */
    public static String describeComparison(int a, int b){
        return a + " " + compareSymbol(a,b) + " " + b;
    }

}
