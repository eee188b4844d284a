/*
 * Exception type with no members beyond those of BaseRuntimeException.
 */
package unnamed;

public final class EmptyTag extends BaseRuntimeException {
}
