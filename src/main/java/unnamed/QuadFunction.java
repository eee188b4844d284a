package unnamed;

import io.reactivex.annotations.NonNull;

/**
 * Represents a function with four arguments.
 *
 * @param <T1> the first argument type
 * @param <T2> the second argument type
 * @param <T3> the third argument type
 * @param <T4> the fourth argument type
 * @param <R> the result type
 */
public interface QuadFunction<T1, T2, T3, T4, R> {
    /**
     * Apply this function to the given arguments.
     * @param t1 the first argument
     * @param t2 the second argument
     * @param t3 the third argument
     * @param t4 the fourth argument
     * @return the result value
     * @throws Exception on exception
     */
    @NonNull
    R apply(@NonNull T1 t1, @NonNull T2 t2, @NonNull T3 t3, @NonNull T4 t4) throws Exception;
}
