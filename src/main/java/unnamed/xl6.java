/*
 * A static facade: each of its methods passes its arguments unchanged to the same-named static
 * method of yl6, returning yl6's result where there is one. Callers can depend on xl6 alone while
 * yl6 does the work. The arguments are a CoroutineContext, an optional CancellationException
 * cause, or a ul6 value.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.coroutines.CoroutineContext;

public final class xl6 {
    @NotNull
    public static final mh1 a(@Nullable ul6 parent) {
        return yl6.a(parent);
    }

    /**
     * b, e and j also take an int mask and an Object marker, which are passed through to yl6
     * untouched.
     */
    public static mh1 b(ul6 parent, int mask, Object marker) {
        return yl6.b(parent, mask, marker);
    }

    public static final void c(@NotNull CoroutineContext context, @Nullable CancellationException cause) {
        yl6.c(context, cause);
    }

    public static final void d(@NotNull CoroutineContext context, @Nullable CancellationException cause) {
        yl6.d(context, cause);
    }

    public static void e(CoroutineContext context, CancellationException cause, int mask, Object marker) {
        yl6.e(context, cause, mask, marker);
    }

    public static final void f(@NotNull CoroutineContext context) {
        yl6.f(context);
    }

    public static final void g(@NotNull ul6 job) {
        yl6.g(job);
    }

    @NotNull
    public static final ul6 h(@NotNull CoroutineContext context) {
        return yl6.h(context);
    }

    @NotNull
    public static final q43 i(@NotNull ul6 job, boolean immediate, @NotNull zl6 handler) {
        return yl6.i(job, immediate, handler);
    }

    public static q43 j(ul6 job, boolean immediate, zl6 handler, int mask, Object marker) {
        return yl6.j(job, immediate, handler, mask, marker);
    }
}
