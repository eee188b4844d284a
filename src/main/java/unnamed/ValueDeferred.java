/*
 * Extends SubscriptionSource with a getter for the current value; subclassing it from Kotlin
 * requires opting in to ExperimentalForInheritanceCoroutinesApi.
 */
package unnamed;

import kotlin.SubclassOptInRequired;

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi;

@SubclassOptInRequired(markerClass = ExperimentalForInheritanceCoroutinesApi.class)
public interface ValueDeferred<T> extends SubscriptionSource<T> {
    public T getValue();
}
