/*
 * A coroutine context element that creates and binds a state of type S for a context.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface StatefulBinder<S> extends CoroutineContext.Element {
    S createState(@NotNull CoroutineContext context);

    void bindState(@NotNull CoroutineContext context, S state);
}
