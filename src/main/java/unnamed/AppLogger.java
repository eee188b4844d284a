package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AppLogger {
    @Nullable
    private static Logger7 logger;
    @NotNull
    public static final AppLogger INSTANCE = new AppLogger();

    private AppLogger() {
    }

    public static void log$default(AppLogger appLogger, String str, String str2, Throwable th, int i, Object obj) {
        // Bit 4 of the mask marks th as omitted, so it defaults to null.
        if ((i & 4) != 0) {
            th = null;
        }
        appLogger.log(str, str2, th);
    }

    public final void log(@Nullable String str, @Nullable String str2, @Nullable Throwable th) {
        Logger7 iLogger = logger;
        // Calls are dropped until a logger is set. The tag is bracketed, so "net" becomes "[net]".
        if (iLogger != null) {
            iLogger.log("[" + str + "]", str2, th);
        }
    }
}
