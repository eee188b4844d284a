/*
 * Declares an empty final subtype of BaseRuntimeException that adds no state.
 */
package unnamed;

public final class ResourcesStub extends BaseRuntimeException {
}
