/*
 * Extension helpers for Throwable. stackTraceToString renders the full printed stack trace, causes
 * included, as a string. addSuppressedException adds a suppressed exception unless it is the
 * throwable itself.
 */
package unnamed;

import java.io.PrintWriter;
import java.io.StringWriter;

import kotlin.SinceKotlin;
import kotlin.internal.HidesMembers;
import kotlin.internal.PlatformImplementationsKt;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

class ThrowableUtilsKt {
    @SinceKotlin(version = "1.4")
    @NotNull
    public static String stackTraceToString(@NotNull Throwable throwable) {
        // The receiver is passed to Intrinsics.f under the name "<this>" before any use.
        Intrinsics.checkNotNullParameter(throwable, "<this>");
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        throwable.printStackTrace(printWriter);
        // The flush ensures that everything written to the PrintWriter has reached the
        // StringWriter before it is read.
        printWriter.flush();
        String result = stringWriter.toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }

    @SinceKotlin(version = "1.1")
    @HidesMembers
    public static void addSuppressedException(@NotNull Throwable throwable, @NotNull Throwable exception) {
        Intrinsics.checkNotNullParameter(throwable, "<this>");
        Intrinsics.checkNotNullParameter(exception, "exception");
        // Self-suppression is skipped because Throwable.addSuppressed throws
        // IllegalArgumentException when given the same throwable.
        if (throwable != exception) {
            PlatformImplementationsKt.IMPLEMENTATIONS.addSuppressed(throwable, exception);
        }
    }
}
