/*
 * Builds short identity strings for debug messages, mainly for describing a coroutine
 * Continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import org.jetbrains.annotations.NotNull;

/**
 * 这些函数用于调试消息字符串。
 */
public final class DebugStrings {
    /**
     * 描述一个{@link Continuation}。若为 k13 则返回其{@code toString}，
     * 否则返回其{@code toString}加上标识哈希码，出错时改用类名加标识哈希码。
     *
     * @param c 要描述的连续任务。
     * @return 描述字符串。
     */
    @NotNull
    public static final String describe(@NotNull Continuation<?> c) {
        String result;
        // Continuations of type k13 use their own toString unchanged.
        if (c instanceof k13) {
            result = c.toString();
        } else {
            Object value;
            try {
                Result3.ResultCompanion companion = Result3.b;
                // Builds "toString@hexHash"; if toString throws, the catch keeps the failure
                // instead of propagating it.
                value = Result3.b(c + "@" + identityHash(c));
            } catch (Throwable th) {
                Result3.ResultCompanion companion2 = Result3.b;
                value = Result3.b(ResultKt.createFailure(th));
            }
            // Failure path: falls back to class name plus hash, which avoids calling toString
            // again.
            if (Result3.e(value) != null) {
                value = c.getClass().getName() + '@' + identityHash(c);
            }
            result = (String) value;
        }
        return result;
    }

    @NotNull
    public static final String simpleName(@NotNull Object obj) {
        return obj.getClass().getSimpleName();
    }

    @NotNull
    public static final String identityHash(@NotNull Object obj) {
        // Uses the identity hash, so overridden hashCode is ignored; e.g. identity hash 27 gives
        // "1b".
        return Integer.toHexString(System.identityHashCode(obj));
    }
}
