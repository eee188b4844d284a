/*
 * Lazily builds a value and holds it through a soft reference, so the garbage collector may drop
 * it and a later call rebuilds it.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.SoftReference;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;

final class SoftCache<T> {

    @JvmField
    @NotNull
    public volatile SoftReference<T> cachedRef = new SoftReference<>(null);

    /**
     * Synchronized so concurrent callers don't both invoke the factory while the reference is
     * empty.
     */
    public final synchronized T getOrCreate(@NotNull ResultSupplier<? extends T> factory) {
        Intrinsics.checkNotNullParameter(factory, "factory");
        T cached = cachedRef.get();
        if (cached != null) {
            return cached;
        }
        T newValue = factory.invoke();
        cachedRef = new SoftReference<>(newValue);
        return newValue;
    }
}
