/*
 * Holds an API error as an exception: an int code, a message, and an optional cause, handled flag,
 * category and extra map. Equality, hashing and toString cover those six fields by value. The mask
 * constructor fills default values for any field whose bit is set, and the shorter constructors
 * delegate to it. getDisplayMessage turns the default "未知错误" ("unknown error") text into something
 * more specific when it can. The message, handled flag and category can be changed later, which
 * changes equals and hashCode too.
 */
package unnamed;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class KmpApiException extends Exception {

    @NotNull
    public static final Companion Companion = new Companion(null);
    @NotNull
    private static final KmpApiException DEFAULT_ERROR = new KmpApiException(0, null, null, null, null, null, 63, null);

    private final int errorCode;
    @NotNull
    private String errorMsg;
    @Nullable
    private final Map<String, Object> extra;
    @Nullable
    private final Throwable originalCause;
    @Nullable
    private Boolean isHandle;
    @Nullable
    private ErrorCategory errorType;

    public KmpApiException(
        int error_code,
        String error_msg,
        Throwable original_cause,
        Boolean is_handle,
        ErrorCategory error_type,
        Map extra,
        int mask,
        DefaultConstructorMarker marker
    ) {
        // Each set mask bit swaps in a default: 1 gives code -1, 2 the "未知错误" text, 4 a null
        // cause, 8 FALSE for handled, 16 the BUSINESS category, and 32 an empty map; fields whose
        // bit is clear keep the argument passed.
        this(
            (mask & 1) != 0 ? -1 : error_code,
            (mask & 2) != 0 ? "未知错误" : error_msg,
            (mask & 4) != 0 ? null : original_cause,
            (mask & 8) != 0 ? Boolean.FALSE : is_handle,
            (mask & 16) != 0 ? ErrorCategory.BUSINESS : error_type,
            (mask & 32) != 0 ? kotlin.collections.MapsKt.emptyMap() : extra
        );
    }

    public KmpApiException(
        int errorCode,
        @NotNull String errorMsg,
        @Nullable Throwable originalCause,
        @Nullable Boolean is_handle,
        @Nullable ErrorCategory errorType,
        @Nullable Map<String, ? extends Object> extra
    ) {
        // Throwable fixes its own message and cause here, so a later setErrorMsg changes
        // getErrorMsg but not getMessage.
        super(errorMsg, originalCause);
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.originalCause = originalCause;
        this.isHandle = is_handle;
        this.errorType = errorType;
        // The map is stored by reference, not copied, and a raw cast widens its value type to
        // Object.
        this.extra = (Map) extra;
    }
    /**
     * Code and message given, the other fields at their defaults (mask 60).
     */
    public KmpApiException(int errorCode, @NotNull String errorMsg) {
        this(errorCode, errorMsg, null, null, null, null, 60, null);
    }

    /**
     * Mask 63 sets all six bits, so this gives code -1, message "未知错误", no cause, handled FALSE,
     * category BUSINESS and an empty extra map; the 0 and nulls passed are discarded.
     */
    public KmpApiException() {
        this(0, null, null, null, null, null, 63, null);
    }

    public final int getErrorCode() {
        return this.errorCode;
    }

    @NotNull
    public final String getErrorMsg() {
        return this.errorMsg;
    }

    @Nullable
    public final Map<String, Object> getExtra() {
        return this.extra;
    }

    /**
     * Only an exact match of the default text is replaced: first by the cause's message, if the
     * cause has one, then by the category's description; otherwise the default text comes back.
     * For example, the default message with a cause whose message is "timeout" returns "timeout".
     */
    @NotNull
    public final String getDisplayMessage() {
        if (Intrinsics.areEqual(this.errorMsg, "未知错误")) {
            Throwable cause = this.originalCause;
            if (cause != null) {
                String message = cause.getMessage();
                if (message != null) return message;

            }
            ErrorCategory categeory = this.errorType;
            if (categeory != null) {
                return categeory.getDescription();
            }
            return this.errorMsg;
        }
        return this.errorMsg;
    }

    @Nullable
    public final Throwable getOriginalCause() {
        return this.originalCause;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // Compares code, message, cause, handled flag and extra map with equality checks, and the
        // category by identity.
        if (this == other) return true;

        if (!(other instanceof KmpApiException)) return false;

        KmpApiException common = (KmpApiException) other;
        if (errorCode != common.errorCode) return false;

        if (!Intrinsics.areEqual(errorMsg, common.errorMsg)) return false;

        if (!Intrinsics.areEqual(originalCause, common.originalCause)) return false;

        if (!Intrinsics.areEqual(isHandle, common.isHandle)) return false;

        if (errorType != common.errorType) return false;

        return Intrinsics.areEqual(extra, common.extra);
    }

    /**
     * Because the three setters change fields used by equals and hashCode, changing them while the
     * object sits in a hash-based collection makes it hard to find there.
     */
    public final void setErrorMsg(@NotNull String str) {
        this.errorMsg = str;
    }

    public final void setErrorType(@Nullable ErrorCategory errorCategory) {
        this.errorType = errorCategory;
    }

    public final void setHandle(@Nullable Boolean isHandle) {
        this.isHandle = isHandle;
    }

    @Override
    public int hashCode() {
        // Folds the six fields in the same order as equals, each step multiplied by 31, and a null
        // field adds 0; errorMsg is dereferenced directly, so it has to be non-null here.
        int i = ((this.errorCode * 31) + this.errorMsg.hashCode()) * 31;
        Throwable th = this.originalCause;
        int hash = 0;
        int hashCode = (i + (th == null ? 0 : th.hashCode())) * 31;
        Boolean bool = this.isHandle;
        int dn = (hashCode + (bool == null ? 0 : bool.hashCode())) * 31;
        ErrorCategory categeory = this.errorType;
        int hash2 = (dn + (categeory == null ? 0 : categeory.hashCode())) * 31;
        Map map = this.extra;
        if (map != null) {
            hash = map.hashCode();
        }
        return hash2 + hash;
    }

    @Override
    @NotNull
    public String toString() {
        return "KmpApiException(errorCode=" + this.errorCode + ", errorMsg=" + this.errorMsg + ", originalCause=" + this.originalCause + ", isHandle=" + this.isHandle + ", errorType=" + this.errorType + ", extra=" + this.extra + ')';
    }

    /**
     * Holds no members; the public constructor takes the marker only so the static field above can
     * create it.
     */
    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
