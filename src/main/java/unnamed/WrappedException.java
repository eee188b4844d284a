/*
 * Runtime exception that holds a non-null KmpApiException in a private field; Kotlin's parameter
 * check rejects null before the field is stored.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * 简单的异常封装类
 */
public final class WrappedException extends BaseRuntimeException {
    @NotNull
    private final KmpApiException cause;

    public WrappedException(@NotNull KmpApiException ex) {
        Intrinsics.checkNotNullParameter(ex, "ex");
        cause = ex;
    }
}
