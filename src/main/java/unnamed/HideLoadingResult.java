/*
 * Immutable pair of an error message and an error number, with value equality, hashing and a text
 * form; the no-argument constructor yields ("hideLoading:ok", 0).
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

public final class HideLoadingResult {
    @NotNull
    private final String errMsg;
    private final int errno;

    public HideLoadingResult(@NotNull String errMsg, int errno) {
        Intrinsics.checkNotNullParameter(errMsg, "errMsg");
        this.errMsg = errMsg;
        this.errno = errno;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HideLoadingResult)) {
            return false;
        }
        HideLoadingResult hideLoadingResult = (HideLoadingResult) obj;
        return Intrinsics.areEqual(this.errMsg, hideLoadingResult.errMsg) && this.errno == hideLoadingResult.errno;
    }

    @Override
    public int hashCode() {
        // Example: errMsg "a" (hash 97) with errno 2 gives 97 * 31 + 2 = 3009.
        return (this.errMsg.hashCode() * 31) + this.errno;
    }

    @Override
    @NotNull
    public String toString() {
        return "HideLoadingResult(errMsg=" + this.errMsg + ", errno=" + this.errno + ')';
    }

    public HideLoadingResult(String errMsg, int errno, int mask, DefaultConstructorMarker marker) {
        // Bit 1 of mask replaces errMsg with "hideLoading:ok" and bit 2 replaces errno with 0; the
        // no-argument constructor passes 3, so both defaults apply and the null message never
        // reaches the check.
        this((mask & 1) != 0 ? "hideLoading:ok" : errMsg, (mask & 2) != 0 ? 0 : errno);
    }

    public HideLoadingResult() {
        this((String) null, 0, 3, (DefaultConstructorMarker) null);
    }
}
