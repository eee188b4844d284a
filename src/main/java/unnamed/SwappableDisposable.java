/*
 * Holds one replaceable DisposableResource in an AtomicReference and is itself disposable. Each
 * operation passes this reference to the matching DisposableRefs helper and returns that helper's
 * result.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class SwappableDisposable extends AtomicReference<DisposableResource> implements DisposableResource
{
    private static final long serialVersionUID = -754898800686245608L;
    
    public SwappableDisposable() {
        super();
    }
    
    public SwappableDisposable(final DisposableResource disposableResource) {
        super();
        this.lazySet(disposableResource);
    }
    
    @Override
    public void dispose() {
        DisposableRefs.dispose(this);
    }
    
    /**
     * Checks the resource currently held, not this container.
     */
    public boolean isDisposed() {
        return DisposableRefs.isDisposed(this.get());
    }
    
    public boolean replace(final DisposableResource disposableResource) {
        return DisposableRefs.replace(this, disposableResource);
    }
    
    public boolean set(final DisposableResource disposableResource) {
        return DisposableRefs.set(this, disposableResource);
    }
}
