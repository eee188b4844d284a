package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

public final class ScopeContextKt {
    /**
     * Creates a [HasContext] from [context]; the job of the [parent] scope, if any, is passed on.
     */
    @NotNull
    public static final HasContext createScopeContext(@NotNull CoroutineContext context, @Nullable HasContext parent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Job parentJob = null;
        if (parent != null) {
            // parentJob stays null when there is no parent or its context is null.
            CoroutineContext parentContext = parent.getContext();if (parentContext != null) {
                parentJob = CoroutineScopeKt.getJobOf(parentContext);}}
        return CoroutineScopes.fromContext(context.plus(Jobs.create(parentJob)));
    }

    // default arguments: bit 1 replaces context, bit 2 replaces parent
    public static HasContext createScopeContext$default(CoroutineContext context, HasContext parent, int mask, Object unused) {
        // Mask bit 1 swaps in the default context and bit 2 drops the parent. Mask 3 replaces
        // both; mask 0 keeps both arguments.
        return createScopeContext((mask & 1) != 0 ? ScopeDefaults.defaultContext() : context, (mask & 2) != 0 ? null : parent);
    }
}
