/*
 * Pool contract: acquire returns a non-null T, and release takes no argument.
 */
package unnamed;

import android.support.annotation.NonNull;

public interface ObjectPool2<T> {
    @NonNull
    T acquire();

    void release();
}
