/*
 * An immutable holder of a source, its index, a scheduler and a coroutine context. @JvmField
 * exposes all four as public fields with no getters.
 */
package unnamed;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;
import kotlin.coroutines.CoroutineContext;

final class SourceEntry<T> {
    @JvmField
    @NotNull
    public final se4<T> source;

    @JvmField
    public final int index;

    @JvmField
    @NotNull
    public final jm0 scheduler;

    @JvmField
    @NotNull
    public final CoroutineContext dispatcher;

    /**
     * The source is accepted as se4<? extends T> and stored through an unchecked cast to se4<T>.
     */
    public SourceEntry(@NotNull se4<? extends T> source, int index, @NotNull jm0 scheduler, @NotNull CoroutineContext dispatcher) {
        this.source = (se4<T>) source;
        this.index = index;
        this.scheduler = scheduler;
        this.dispatcher = dispatcher;
    }
}
