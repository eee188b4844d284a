/*
 * Immutable event that carries the item that was removed; toString wraps that item's own string as
 * "Removed[...]".
 */
package unnamed;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;

final class RemovedEvent
{
    @JvmField
    @NotNull
    public final RemovableItem value;
    
    public RemovedEvent(@NotNull final RemovableItem value) {
        this.value = value;
    }
    
    @NotNull
    @Override
    public String toString() {
        return "Removed[" + this.value + ']';
    }
}
