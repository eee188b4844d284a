/*
 * Holds one CoroutineContext2, fixed at construction, and exposes it as the ActiveTarget session.
 * isActive reports false for every instance, and toString uses the default Object form.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

final class ContextScope implements ActiveTarget {
    @NotNull
    private final CoroutineContext2 coroutineContext;

    public ContextScope(@NotNull CoroutineContext2 coroutineContext) {
        this.coroutineContext = coroutineContext;
    }

    @Override
    @NotNull
    public CoroutineContext2 getSession() {
        return this.coroutineContext;
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    @NotNull
    public String toString() {
        return super.toString();
    }
}
