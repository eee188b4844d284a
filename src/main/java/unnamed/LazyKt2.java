/*
 * Builds lazy value providers around an initializer and picks the thread-safety strategy from a
 * LazyMode; lazy always takes the synchronized one.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

class LazyKt2
{
    @NotNull
    public static <T> ValueProvider2<T> lazy(@NotNull final ResultSupplier<? extends T> resultSupplier) {
        Intrinsics.checkNotNullParameter(resultSupplier, "initializer");
        // Gives the same provider that lazyWithMode builds for SYNCHRONIZED.
        return new SynchronizedValueProvider<>(resultSupplier, null, 2, null);
    }
    
    @NotNull
    public static <T> ValueProvider2<T> lazyWithMode(@NotNull final LazyMode lazyMode, @NotNull final ResultSupplier<? extends T> resultSupplier) {
        Intrinsics.checkNotNullParameter(lazyMode, "mode");
        Intrinsics.checkNotNullParameter(resultSupplier, "initializer");
        ValueProvider2<T> valueProvider2;
        switch (lazyMode) {
            case SYNCHRONIZED: {
                valueProvider2 = new SynchronizedValueProvider<>(resultSupplier, null, 2, null);
                break;
            }
            case PUBLICATION: {
                // PUBLICATION and NONE get their own provider classes, while only SYNCHRONIZED
                // shares the constructor call used by lazy.
                valueProvider2 = new PublicationValueProvider<>(resultSupplier);
                break;
            }
            case NONE: {
                valueProvider2 = new UnsafeValueProvider<>(resultSupplier);
                break;
            }
            default: {
                // Reached only for a mode value that has no case above.
                throw new ShareException();
            }
        }
        return valueProvider2;
    }
}
