/*
 * Returns a service instance for the given class, typed as that class.
 */
package unnamed;

public interface ServiceLocator {
    <T> T getService(Class<T> cls);
}
