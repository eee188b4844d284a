package unnamed;

import kotlin.SinceKotlin;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class CoroutineFramesKt {
    @SinceKotlin(version = "1.3")
    @NotNull
    public static final <T> bo1<T> probeCreated(@NotNull bo1<? super T> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        // The same completion is returned, only cast. The entered and exited probes do nothing
        // beyond passing the frame to Intrinsics.f.
        return (bo1<T>) completion;
    }

    @SinceKotlin(version = "1.3")
    public static final void probeEntered(@NotNull bo1<?> frame) {
        Intrinsics.checkNotNullParameter(frame, "frame");
    }

    @SinceKotlin(version = "1.3")
    public static final void probeExited(@NotNull bo1<?> frame) {
        Intrinsics.checkNotNullParameter(frame, "frame");
    }
}
