/*
 * Combines coroutine contexts while treating elements that are CopyableElement specially, and
 * walks coroutine frames to find one that can save thread context. The private plus folds the old
 * context element by element, merges each copyable element with the same-key element taken out of
 * the new context, and then appends whatever is left of the new context. A single-slot holder
 * carries that shrinking remainder through the fold lambdas. containsCopyable decides up front
 * whether this work is needed, so contexts with no copyable elements fall back to ordinary plus.
 */
package unnamed;

import kotlinx.coroutines.ExperimentalCoroutinesApi;
import kotlinx.coroutines.InternalCoroutinesApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CoroutineContextUtils {

    private static final CoroutineContext plus(CoroutineContext coroutineContext, CoroutineContext newContext, boolean capture) {
        boolean hasCopyable = containsCopyable(coroutineContext);
        boolean newHasCopyable = containsCopyable(newContext);
        // With no copyable elements on either side, ordinary plus gives the result directly.
        if (!hasCopyable && !newHasCopyable) {
            return coroutineContext.plus(newContext);
        }
        // mergeElement removes keys from this holder as it merges them, so the final append only
        // contains elements that were not already merged.
        ValueHolder6 remaining = new ValueHolder6<>();
        remaining.value = newContext;
        EmptyContext empty = EmptyContext.INSTANCE;
        // Folding from the empty context rebuilds the old context one element at a time, so each
        // element can be kept, copied or merged.
        CoroutineContext folded = coroutineContext.fold(empty, (acc, element) -> mergeElement(remaining, capture, acc, element));
        if (newHasCopyable) {
            // Copyable elements still left in the new context are copied before they are appended.
            // When the new context had none, this pass is skipped.
            remaining.value = ((CoroutineContext) remaining.value).fold(empty, (acc, element) -> copyElement(acc, element));
        }
        // The leftover new elements go last, so they win on any key they still share with the
        // folded result.
        return folded.plus((CoroutineContext) remaining.value);
    }

    // A copyable element is merged with the matching element of the remaining context,
    // or copied when capture is set and no match exists.
    private static final CoroutineContext mergeElement(ValueHolder6 remaining, boolean capture, CoroutineContext acc, CoroutineContext.Element element) {
        if (!(element instanceof CopyableElement)) {
            return acc.plus(element);
        }
        CoroutineContext.Element overwriting = ((CoroutineContext) remaining.value).get(element.getKey());
        if (overwriting == null) {
            return acc.plus(capture ? ((CopyableElement) element).copy() : (CopyableElement) element);
        }
        // The key is removed before merging, so the new element is not appended a second time by
        // the final plus.
        remaining.value = ((CoroutineContext) remaining.value).minusKey(element.getKey());
        return acc.plus(((CopyableElement) element).merge(overwriting));
    }

    private static final CoroutineContext copyElement(CoroutineContext acc, CoroutineContext.Element element) {
        if (element instanceof CopyableElement) {
            return acc.plus(((CopyableElement) element).copy());
        }
        return acc.plus(element);
    }

    @InternalCoroutinesApi
    @NotNull
    public static final CoroutineContext combineContexts(@NotNull CoroutineContext coroutineContext, @NotNull CoroutineContext newContext) {
        // Only the new context is checked here. If copyable elements exist only in the old
        // context, plain plus is still used.
        if (!containsCopyable(newContext)) {
            return coroutineContext.plus(newContext);
        }
        // capture is false, so an old copyable element with no counterpart is kept as it is rather
        // than copied.
        return plus(coroutineContext, newContext, false);
    }

    @ExperimentalCoroutinesApi
    @NotNull
    public static final CoroutineContext mergeDispatcherContext(@NotNull CoroutineScope coroutineScope, @NotNull CoroutineContext newContext) {
        // capture is true, so each copyable element of the scope's context that has no counterpart
        // in newContext is copied.
        CoroutineContext merged = plus(coroutineScope.getCoroutineContext(), newContext, true);
        // The default dispatcher is added only when the merged context is not already that
        // dispatcher and has no ContinuationInterceptor. An existing interceptor is left in place.
        return merged != Dispatchers.getDefault() && merged.get(ContinuationInterceptor.Key) == null ? merged.plus(Dispatchers.getDefault()) : merged;
    }

    @Nullable
    public static final ThreadContextRestorer<?> findCoroutineFrame(@NotNull CoroutineFrame coroutineFrame) {
        // A SentinelFrame, either the starting frame or any caller, ends the search with null, and
        // so does a null caller. The frame passed in is never returned, because only its callers
        // are tested as ThreadContextRestorer.
        do {
            if (coroutineFrame instanceof SentinelFrame) {
                return null;
            }
            coroutineFrame = coroutineFrame.getCallerFrame();
            if (coroutineFrame == null) {
                return null;
            }
        } while (!(coroutineFrame instanceof ThreadContextRestorer));
        return (ThreadContextRestorer) coroutineFrame;
    }

    @Nullable
    public static final ThreadContextRestorer<?> prepareThreadContext(@NotNull Continuation<?> continuation, @NotNull CoroutineContext coroutineContext, @Nullable Object obj) {
        if (!(continuation instanceof CoroutineFrame)) {
            return null;
        }
        // If the context has no ThreadContextKey element, nothing is saved and no frame is
        // searched.
        if ((coroutineContext.get(ThreadContextKey.INSTANCE) != null ? 1 : 0) == 0) {
            return null;
        }
        ThreadContextRestorer threadContextRestorer = findCoroutineFrame((CoroutineFrame) continuation);
        if (threadContextRestorer != null) {
            // The found frame receives the context and obj through saveThreadContext, and the same
            // frame is also returned to the caller.
            threadContextRestorer.saveThreadContext(coroutineContext, obj);
        }
        return threadContextRestorer;
    }

    @Nullable
    public static final String getCoroutineName(@NotNull CoroutineContext context) {
        return null;
    }

    private static final boolean containsCopyable(CoroutineContext coroutineContext) {
        // The fold starts at false and becomes true at the first CopyableElement. Later elements
        // are still visited, but they cannot turn it back to false.
        return (Boolean) coroutineContext.fold(Boolean.FALSE, (found, element) -> isFoundOrCopyable((boolean) found, element));
    }

    private static final boolean isFoundOrCopyable(boolean found, CoroutineContext.Element element) {
        return found || element instanceof CopyableElement;
    }
}
