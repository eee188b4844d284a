/*
 * A static logger that prefixes each message with MCS--> and writes debug and error lines to
 * Android Log. Each line is gated by its level flag and a master enabled flag. setEnabled sets the
 * master flag and every level flag to the same value, so it can also switch error logging off.
 */
package unnamed;

import android.util.Log;

public class McsLog {
    private static boolean debugEnabled = true;
    private static boolean warnEnabled = false;
    private static boolean infoEnabled = false;
    private static boolean errorEnabled = true;
    private static boolean verboseEnabled = true;
    private static boolean enabled = true;
    private static String prefix = "MCS";
    private static String separator = "-->";

    public McsLog() {
    }

    public static void debug(String msg) {
        if (debugEnabled && enabled) {
            // debug and error log under the fixed tag mcssdk---, while errorWithTag lets the
            // caller choose the tag.
            Log.d("mcssdk---", prefix + separator + msg);
        }
    }

    public static void error(String msg){
        if(errorEnabled&&enabled){
            Log.e("mcssdk---", prefix + separator + msg);
        }
    }

    public static void errorWithTag(String tag,String msg){
        if(errorEnabled&&enabled){
            Log.e(tag, prefix + separator + msg);
        }
    }

    public static void setEnabled(boolean isEnable) {
        enabled = isEnable;
        debugEnabled = isEnable;
        warnEnabled = isEnable;
        infoEnabled = isEnable;
        verboseEnabled = isEnable;
        errorEnabled = isEnable;
    }
}
