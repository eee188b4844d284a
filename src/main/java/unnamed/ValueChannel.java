/*
 * Value source that producers can push into: offerValue supplies a value, offerError supplies a
 * failure cause, and each returns a boolean outcome.
 */
package unnamed;

import kotlin.SubclassOptInRequired;

import kotlinx.coroutines.InternalForInheritanceCoroutinesApi;

import org.jetbrains.annotations.NotNull;

@SubclassOptInRequired(markerClass = InternalForInheritanceCoroutinesApi.class)
public interface ValueChannel<T> extends SuspendableSource<T> {
    boolean offerError(@NotNull Throwable cause);

    boolean offerValue(T value);
}
