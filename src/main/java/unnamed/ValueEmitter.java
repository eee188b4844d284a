/*
 * Lets callers emit one value at a time, passing a Continuation and getting back a nullable
 * Object.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ValueEmitter<T> {

    /**
     * 发射一个值
     *
     * @param value 要发射的值
     */
    @Nullable Object emitValue(T value, @NotNull Continuation<? super Unit> continuation);
}
