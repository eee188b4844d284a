/*
 * Job subtype that receives InternalJob events through onInternalEvent. The ERROR-level Kotlin
 * deprecation makes Kotlin uses fail to compile, and InternalCoroutinesApi requires an explicit
 * opt-in.
 */
package unnamed;

import kotlinx.coroutines.InternalCoroutinesApi;

import org.jetbrains.annotations.NotNull;

@kotlin.Deprecated(level = kotlin.DeprecationLevel.ERROR, message = "This is internal API and may be removed in the future releases")
@InternalCoroutinesApi
public interface InternalEventListener extends Job {

    @InternalCoroutinesApi
    void onInternalEvent(@NotNull InternalJob event);

}
