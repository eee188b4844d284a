/*
 * Base type that gives its subclasses a ViewPortHandler through the protected delegate field.
 */
package unnamed;

public abstract class BaseDelegate {

    protected ViewPortHandler delegate;

    public BaseDelegate(final ViewPortHandler delegate) {
        this.delegate = delegate;
    }

}
