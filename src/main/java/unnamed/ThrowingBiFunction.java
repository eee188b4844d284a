package unnamed;

import io.reactivex.annotations.NonNull;

/**
 * A two-argument function whose apply may throw checked exceptions.
 */
public interface ThrowingBiFunction<T1, T2, R> {
    /**
     * Apply some calculation to the input values and return some other value.
     * @param t1 the first value
     * @param t2 the second value
     * @return the result
     * @throws Exception on error
     */
    @NonNull
    R apply(@NonNull T1 t1, @NonNull T2 t2) throws Exception;
}
