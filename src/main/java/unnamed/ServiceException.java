package unnamed;

import org.jetbrains.annotations.Nullable;

/**
 * Carries a service error code and detail. Either may be null, and no exception message is set.
 */
public final class ServiceException extends Exception {
    @Nullable
    private final String code;
    @Nullable
    private final String detail;

    public ServiceException(@Nullable String str, @Nullable String str2) {
        this.code = str;
        this.detail = str2;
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
