/*
 * Abstract base whose subclasses build and return a StreamSource on request.
 */
package unnamed;

public abstract class Provider2<T> {

    public abstract StreamSource createValue();
}
