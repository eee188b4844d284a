/*
 * Item callback that passes each segment attachment, with its segment and index, to the delegate
 * field; callers must assign delegate first.
 */
package unnamed;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;

final class DelegatingHolder<E> implements ItemCallback {
    @JvmField
    @NotNull
    public vu0<h41<? extends E>> delegate;

    // Forwards to the delegate
    @Override
    public void attachToSegment(@NotNull ijd<?> segment, int index) {
        this.delegate.b(segment, index);
    }
}
