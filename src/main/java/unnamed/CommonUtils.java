/*
 * Small static helpers: stack-trace text for logs, a cached check for whether the Intent class can
 * be found, and null-tolerant equality and hashing.
 */
package unnamed;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;
import java.util.Arrays;

public class CommonUtils {

    public static String getStackTraceString(Throwable tr) {
        if (tr == null) {
            return "";
        }

        // No trace when any cause in the chain is an UnknownHostException.
        Throwable t = tr;
        while (t != null) {
            if (t instanceof UnknownHostException) {
                return "";
            }
            t = t.getCause();
        }

        // printStackTrace writes the whole trace, causes included, into the StringWriter, and
        // flush pushes any buffered text before toString.
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        tr.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }

    /**
     * Null until the first check; concurrent first calls may each run the lookup, and volatile
     * makes the stored answer visible to other threads.
     */
    private static volatile Boolean intentAvailable;

    public static boolean isIntentAvailable() {
        if (intentAvailable != null) {
            return intentAvailable.booleanValue();
        }
        intentAvailable = ClassLookup.find("android.content.Intent") != null;
        return intentAvailable.booleanValue();
    }

    public static boolean equal(Object a, Object b) {
        // True when both are null or the same object, otherwise a.equals(b) decides.
        return a == b || (a != null && a.equals(b));
    }

    public static int hashAll(Object... objects) {
        return Arrays.hashCode(objects);
    }
}
