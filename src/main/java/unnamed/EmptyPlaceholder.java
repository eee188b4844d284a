/*
 * An exception type with no members that inherits everything from BaseRuntimeException.
 */
package unnamed;

public final class EmptyPlaceholder extends BaseRuntimeException {
}
