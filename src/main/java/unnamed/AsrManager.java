/*
 * Exposes one speech-recognition engine through a singleton, INSTANCE, and forwards provider
 * registration, events, start and stop to it. The engine is an AsrPlatformImpl created lazily
 * through Kotlin's lazy, so it is built the first time any of register, sendEvent, start or stop
 * runs, and it is then shared by every later call.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class AsrManager {

    /**
     * Static flag that limits register to the first call, so the first provider passed is the one
     * the engine keeps.
     */
    private static boolean initialized = false;

    @NotNull
    public static final AsrManager INSTANCE = new AsrManager();

    @NotNull
    private static final kotlin.Lazy<AsrPlatformImpl> lazyEngine = LazyKt.lazy(() -> createEngine());

    public final void register(@NotNull InitConfigProvider provider) {
        Intrinsics.checkNotNullParameter(provider, "provider");
        // A second register call is ignored silently; it does not replace the earlier provider.
        if (!initialized) {
            getEngine().setProvider(provider);
            initialized = true;
        }
    }

    private AsrManager() {
    }

    private static final  AsrPlatformImpl createEngine() {
        return new AsrPlatformImpl();
    }

    private AsrPlatformImpl getEngine() {
        return (AsrPlatformImpl) lazyEngine.getValue();
    }

    public final void sendEvent(@NotNull String event, int code, @Nullable String message) {
        Intrinsics.checkNotNullParameter(event, "event");
        getEngine().publishEvent(event, code, message);
    }

    public final void start(@NotNull AsrConfig2 asrConfig, @NotNull SpeechListener callback) {
        Intrinsics.checkNotNullParameter(asrConfig, "asrConfig");
        Intrinsics.checkNotNullParameter(callback, "callback");
        getEngine().start(asrConfig, callback);
    }

    public final void stop() {
        // stop forwards to the engine's stop2.
        getEngine().stop2();
    }
}
