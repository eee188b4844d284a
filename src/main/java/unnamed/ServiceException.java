package unnamed;

import org.jetbrains.annotations.Nullable;

/**
 * Checked exception carrying an optional error code and detail text. No message or cause is passed
 * to Exception, so getMessage() returns null.
 */
public final class ServiceException extends Exception {
    @Nullable
    private final String code;
    @Nullable
    private final String detail;

    public ServiceException(@Nullable String code, @Nullable String detail) {
        this.code = code;
        this.detail = detail;
    }

    @Nullable
    public final String getDetail() {
        return this.detail;
    }

    @Nullable
    public final String getCode() {
        return this.code;
    }
}
