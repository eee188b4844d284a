/*
 * Declares a BaseRuntimeException subtype that adds no state and no message of its own.
 */
package unnamed;

public final class DefaultContainer extends BaseRuntimeException {

  public DefaultContainer() {}
}
