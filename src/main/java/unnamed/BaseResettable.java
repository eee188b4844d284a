/*
 * Base class with an empty onReset hook for subclasses to override.
 */
package unnamed;

public abstract class BaseResettable {

    protected void onReset() {

    }
}
