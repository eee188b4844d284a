/*
 * Holds a nullable element per index in an AtomicReferenceArray, which set replaces with a larger
 * copy when it writes past the end. get returns null past the end instead of throwing. size
 * reports the current capacity, not the number of non-null elements.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.math.MathKt;

public final class AtomicGrowableArray<T> {

    public AtomicGrowableArray(int initialSize) {
            this.array = new AtomicReferenceArray<>(initialSize);
        }

    @Nullable
    public final T get(int index) {
            // Reads the volatile field once, so the length check and the access use the same
            // array.
            AtomicReferenceArray<T> arrAtCall = this.array;
            return index < arrAtCall.length()?arrAtCall.get(index):null;
        }

    public final void set(int index, @Nullable T value) {
            AtomicReferenceArray<T> arrAtCall = this.array;
            int currentSize = arrAtCall.length();
            if(index < currentSize) {
            arrAtCall.set(index, value);
        } else {
            // The new length is the larger of index + 1 and double the old length: from length 4,
            // set(5) gives 8 and set(9) gives 10.
            AtomicReferenceArray<T> newArray = new AtomicReferenceArray<>(Math.max(index + 1, 2 * currentSize));

            for(int idx = 0; idx < currentSize; ++idx) {
            newArray.set(idx, arrAtCall.get(idx));
        }

            newArray.set(index, value);
            // The grown array is published with one volatile write, after it has been filled.
            this.array = newArray;
        }

        }

    public final int size() {
            return this.array.length();
        }

    @NotNull
    private volatile AtomicReferenceArray<T> array;
}
