/*
 * Value object pairing a message with a number, with equality based on both. The no-argument
 * constructor goes through a bit-mask constructor that fills in the defaults "showToast:ok" and 0.
 * equals, hashCode and toString all use the same two fields.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 提示框浮层结果
 */
public final class ToastResult {
    @NotNull
    private final String errMsg;
    private final int errNo;

    public ToastResult(@NotNull String errMsg, int errNo) {

        this.errMsg = errMsg;
        this.errNo = errNo;
    }

    /**
     * Bit 1 of i replaces errMsg with "showToast:ok", and bit 2 replaces errNo with 0. For
     * example, mask 3 yields ("showToast:ok", 0), while mask 1 with errNo 5 yields
     * ("showToast:ok", 5).
     */
    public ToastResult(String errMsg, int errNo, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? "showToast:ok" : errMsg, (i & 2) != 0 ? 0 : errNo);
    }

    public ToastResult() {
        this((String) null, 0, 3, (DefaultConstructorMarker) null);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ToastResult)) {
            return false;
        } else {
            ToastResult that = (ToastResult) other;
            if (!Intrinsics.areEqual(this.errMsg, that.errMsg)) {
                return false;
            } else if (this.errNo != that.errNo) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        // Combines both fields that equals compares, so equal results produce equal hashes. For
        // example, errMsg "a" (hash 97) with errNo 2 gives 97 * 31 + 2 = 3009.
        return this.errMsg.hashCode() * 31 + this.errNo;
    }


    @Override
    @NotNull
    public String toString() {
        return "ToastResult(errMsg=" + this.errMsg + ", errno=" + this.errNo + ")";
    }

}
