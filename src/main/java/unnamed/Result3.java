package unnamed;

import kotlin.Result;

/**
 * Java access to the boxed value of kotlin.Result (a success value, or a failure made by
 * kotlin.ResultKt.createFailure), whose own helpers Java cannot name.
 */
public final class Result3 {

    private Result3() {
    }

    /**
     * The result holding the given value; a failure made by createFailure stays a failure.
     */
    public static Object wrap(Object value) {
        return value;
    }

    /**
     * Whether the result holds a value rather than a failure.
     */
    public static boolean isSuccess(Object result) {
        return !(result instanceof Result.Failure);
    }

    /**
     * The failure's exception, or null for a success.
     */
    public static Throwable exceptionOrNull(Object result) {
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }
}
