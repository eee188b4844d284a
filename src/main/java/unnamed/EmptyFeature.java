/*
 * Empty final subclass of BaseRuntimeException; only its type sets it apart.
 */
package unnamed;

public final class EmptyFeature extends BaseRuntimeException {
}
