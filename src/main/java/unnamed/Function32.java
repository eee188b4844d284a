package unnamed;

import io.reactivex.annotations.NonNull;

/**
 * Represents a function with three arguments.
 */
public interface Function32<T1, T2, T3, R> {

    /**
     * Apply some calculation to the input values and return some other value.
     * @param t1 the first value
     * @param t2 the second value
     * @param t3 the third value
     * @return the result of the function
     * @throws Exception on error
     */
    @NonNull
    R apply(@NonNull T1 t1, @NonNull T2 t2, @NonNull T3 t3) throws Exception;
}
