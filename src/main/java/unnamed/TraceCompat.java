package unnamed;

import android.annotation.TargetApi;
import android.os.Trace;

public final class TraceCompat {
    public static void beginTrace(String str) {
        if (UserAgentUtil.sdkInt >= 18) {
            beginSection(str);
        }
    }

    public static void endTrace() {
        if (UserAgentUtil.sdkInt >= 18) {
            endSection();
        }
    }

    @TargetApi(18)
    private static void beginSection(String str) {
        Trace.beginSection(str);
    }

    @TargetApi(18)
    private static void endSection() {
        Trace.endSection();
    }
}
