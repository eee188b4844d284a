/*
 * Immutable result of a hide-toast call with an error message and number, using value equality and
 * a readable toString.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class HideToastResult {
    @NotNull
    private final String errMsg;
    private final int errno;

    public HideToastResult(@NotNull String errMsg, int errno) {
        Intrinsics.checkNotNullParameter(errMsg, "errMsg");
        this.errMsg = errMsg;
        this.errno = errno;
    }

    // Bits of mask select which arguments take their default values
    public HideToastResult(String errMsg, int errno, int mask, DefaultConstructorMarker marker) {
        // Bit 1 swaps errMsg for "hideToast:ok" and bit 2 swaps errno for 0; with mask 2, ("fail",
        // 5) becomes ("fail", 0).
        this((mask & 1) != 0 ? "hideToast:ok" : errMsg, (mask & 2) != 0 ? 0 : errno);
    }

    public HideToastResult() {
        // Mask 3 sets both bits, so the no-arg result is ("hideToast:ok", 0) and the null message
        // is never used.
        this((String)null, 0, 3, (DefaultConstructorMarker)null);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof HideToastResult)) {
            return false;
        } else {
            HideToastResult result = (HideToastResult)other;
            if (!Intrinsics.areEqual(this.errMsg, result.errMsg)) {
                return false;
            } else {
                return this.errno == result.errno;
            }
        }
    }

    @Override
    public int hashCode() {
        int hash = this.errMsg.hashCode();
        // Combines both fields; a message hashing to 10 with errno 2 gives 10 * 31 + 2 = 312.
        return hash * 31 + this.errno;
    }

    @Override
    @NotNull
    public String toString() {
        return "HideToastResult(errMsg=" + this.errMsg + ", errno=" + this.errno + ")";
    }
}
