/*
 * Functional interface that maps seven non-null arguments to a non-null result and may throw any
 * checked exception.
 */
package unnamed;

import io.reactivex.annotations.NonNull;

public interface SevenArgFunction<T1, T2, T3, T4, T5, T6, T7, R> {
    @NonNull
    R apply(@NonNull T1 t1, @NonNull T2 t2, @NonNull T3 t3, @NonNull T4 t4, @NonNull T5 t5, @NonNull T6 t6, @NonNull T7 t7) throws Exception;
}
