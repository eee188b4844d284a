/*
 * Immutable value that holds an error message and an error number, with equals, hashCode and
 * toString built from both.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LoadingResult {

    @NotNull
    private final String errMsg;
    private final int errno;

    public LoadingResult(@NotNull String errMsg, int errno) {
        Intrinsics.checkNotNullParameter(errMsg, "errMsg");
        this.errMsg = errMsg;
        this.errno = errno;
    }

    /**
     * Mask bit 1 replaces errMsg with "showLoading:ok", and bit 2 replaces errno with 0. For each
     * bit that is set, the passed argument is ignored.
     */
    public LoadingResult(String errMsg, int errno, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "showLoading:ok" : errMsg, (mask & 2) != 0 ? 0 : errno);
    }

    public LoadingResult() {
        // Mask 3 sets both bits, so this result holds "showLoading:ok" with errno 0 and never
        // receives the null message.
        this(null, 0, 3, null);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoadingResult)) {
            return false;
        }
        LoadingResult loadingResult = (LoadingResult) obj;
        return Intrinsics.areEqual(this.errMsg, loadingResult.errMsg) && this.errno == loadingResult.errno;
    }

    @Override
    public int hashCode() {
        // Example: errno 5 gives 31 times the message hash plus 5.
        return (this.errMsg.hashCode() * 31) + this.errno;
    }

    @Override
    @NotNull
    public String toString() {
        return "LoadingResult(errMsg=" + this.errMsg + ", errno=" + this.errno + ')';
    }
}
