/*
 * Read-write value holder that joins ValueDeferred's getter with ValueSink; implementing it
 * requires opting in to ExperimentalForInheritanceCoroutinesApi.
 */
package unnamed;

import kotlin.SubclassOptInRequired;

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi;

@SubclassOptInRequired(
        markerClass = {ExperimentalForInheritanceCoroutinesApi.class}
)
public interface MutableStateHolder<T> extends ValueDeferred<T>, ValueSink<T> {
    @Override
    T getValue();

    void setValue(T value);
}
