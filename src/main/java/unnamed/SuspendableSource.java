package unnamed;

import kotlin.SubclassOptInRequired;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.InternalForInheritanceCoroutinesApi;
import kotlinx.coroutines.Job;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A {@link Job} whose value of type T is obtained through a suspending call.
 */
@SubclassOptInRequired(markerClass = InternalForInheritanceCoroutinesApi.class)
public interface SuspendableSource<T> extends Job {

    /**
     * Suspending-call shape: the value either returns directly or arrives later through
     * continuation.
     */
    @Nullable
    public Object awaitValue(@NotNull Continuation<? super T> continuation);

}
