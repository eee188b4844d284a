/*
 * Marks a type that extends ul6; implementing it requires opting in to
 * InternalForInheritanceCoroutinesApi.
 */
package unnamed;

import kotlin.SubclassOptInRequired;

import kotlinx.coroutines.InternalForInheritanceCoroutinesApi;

@SubclassOptInRequired(markerClass = InternalForInheritanceCoroutinesApi.class)
public interface InheritableCoroutineApi extends ul6 {
}
