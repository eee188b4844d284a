/*
 * Declares a final subclass of BaseRuntimeException with no members of its own.
 */
package unnamed;

public final class DefaultRuntimeException extends BaseRuntimeException {
}
