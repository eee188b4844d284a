/*
 * Offers static Throwable helpers that forward directly to ThrowableUtilsKt: one adds a suppressed
 * exception, and the other renders a throwable's stack trace as a string.
 */
package unnamed;

import kotlin.SinceKotlin;
import kotlin.internal.HidesMembers;

import org.jetbrains.annotations.NotNull;

public final class ThrowablesKt extends ThrowableUtilsKt {
    @SinceKotlin(version = "1.1")
    @HidesMembers
    public static void addSuppressedException(@NotNull Throwable suppressedException, @NotNull Throwable exception) {
        // Both arguments are passed on in the same order.
        ThrowableUtilsKt.addSuppressedException(suppressedException, exception);
    }

    @SinceKotlin(version = "1.4")
    @NotNull
    public static String stackTraceToString(@NotNull Throwable throwable) {
        return ThrowableUtilsKt.stackTraceToString(throwable);
    }
}
