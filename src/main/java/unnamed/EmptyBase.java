/*
 * Declares a final exception type that adds nothing to BaseRuntimeException.
 */
package unnamed;

public final class EmptyBase extends BaseRuntimeException {
}
