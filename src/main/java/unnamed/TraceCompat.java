/*
 * Wraps android.os.Trace section calls so that they run only on API 18 and above and do nothing on
 * older devices.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Trace;

import com.google.android.exoplayer2.util.Util;

public final class TraceCompat {
    public static void beginTrace(String str) {
        if (Util.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            beginSection(str);
        }
    }

    public static void endTrace() {
        if (Util.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            endSection();
        }
    }

    /**
     * These calls sit in separate methods annotated for API 18 because Trace.beginSection and
     * endSection are unavailable below it. Callers must pair beginTrace with endTrace on the same
     * thread.
     */
    @TargetApi(18)
    private static void beginSection(String str) {
        Trace.beginSection(str);
    }

    @TargetApi(18)
    private static void endSection() {
        Trace.endSection();
    }
}
