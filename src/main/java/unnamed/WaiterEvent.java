/*
 * Immutable event carrying one ItemCallback in a public field, with a toString that prints it
 * inside WaiterEB(...).
 */
package unnamed;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;

final class WaiterEvent {
    @JvmField
    @NotNull
    public final ItemCallback waiter;

    public WaiterEvent(@NotNull ItemCallback waiter) {
        this.waiter = waiter;
    }

    @Override
    @NotNull
    public String toString() {
        return "WaiterEB(" + this.waiter + ")";
    }
}
