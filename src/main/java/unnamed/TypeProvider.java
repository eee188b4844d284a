/*
 * Deprecated contract that reports a target Class.
 */
package unnamed;

@Deprecated
public interface TypeProvider {

    Class getTargetClass();
}
