package unnamed;

import kotlin.SinceKotlin;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;

public final class CoroutineFramesKt {
    @SinceKotlin(version = "1.3")
    @NotNull
    public static final <T> Continuation<T> probeCreated(@NotNull Continuation<? super T> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        // The same completion is returned, only cast. The entered and exited probes do nothing
        // beyond passing the frame to Intrinsics.f.
        return (Continuation<T>) completion;
    }

    @SinceKotlin(version = "1.3")
    public static final void probeEntered(@NotNull Continuation<?> frame) {
        Intrinsics.checkNotNullParameter(frame, "frame");
    }

    @SinceKotlin(version = "1.3")
    public static final void probeExited(@NotNull Continuation<?> frame) {
        Intrinsics.checkNotNullParameter(frame, "frame");
    }
}
