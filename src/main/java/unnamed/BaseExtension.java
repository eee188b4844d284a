/*
 * Final, empty subclass of BaseRuntimeException that adds no fields or behaviour and cannot be
 * subclassed further.
 */
package unnamed;

public final class BaseExtension extends BaseRuntimeException {

}
