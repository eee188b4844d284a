package unnamed;

import java.io.PrintWriter;
import java.io.StringWriter;

import kotlin.SinceKotlin;
import kotlin.internal.HidesMembers;

import org.jetbrains.annotations.NotNull;

class ThrowableUtilsKt {
    @SinceKotlin(version = "1.4")
    @NotNull
    public static String stackTraceToString(@NotNull Throwable throwable) {
        // The receiver is passed to fj6.f under the name "<this>" before any use.
        fj6.f(throwable, "<this>");
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        throwable.printStackTrace(printWriter);
        // Flushing before reading makes sure all printed text has reached the StringWriter.
        printWriter.flush();
        String result = stringWriter.toString();
        fj6.e(result, "toString(...)");
        return result;
    }

    @SinceKotlin(version = "1.1")
    @HidesMembers
    public static void addSuppressedException(@NotNull Throwable throwable, @NotNull Throwable exception) {
        fj6.f(throwable, "<this>");
        fj6.f(exception, "exception");
        // Adding a throwable to itself as suppressed is skipped.
        if (throwable != exception) {
            fjb.a.a(throwable, exception);
        }
    }
}
