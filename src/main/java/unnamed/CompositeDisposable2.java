package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A container of resources that disposes them together. Once disposed, it disposes every
 * resource added to it at once.
 */
public final class CompositeDisposable2 implements DisposableResource {

    private Set<DisposableResource> resources;

    private volatile boolean disposed;

    /**
     * Adds the resource; when this container is already disposed, disposes it instead and
     * returns false.
     */
    public boolean add(DisposableResource resource) {
        if (resource == null) {
            throw new NullPointerException("resource is null");
        }
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    if (resources == null) {
                        resources = new HashSet<>();
                    }
                    resources.add(resource);
                    return true;
                }
            }
        }
        resource.dispose();
        return false;
    }

    /**
     * Removes the resource without disposing it; returns whether it was held.
     */
    public boolean delete(DisposableResource resource) {
        if (resource == null || disposed) {
            return false;
        }
        synchronized (this) {
            return !disposed && resources != null && resources.remove(resource);
        }
    }

    /**
     * Disposes the held resources and stays open for new ones.
     */
    public void clear() {
        if (disposed) {
            return;
        }
        Set<DisposableResource> held;
        synchronized (this) {
            if (disposed) {
                return;
            }
            held = resources;
            resources = null;
        }
        disposeAll(held);
    }

    /**
     * Disposes the held resources and every resource added later.
     */
    @Override
    public void dispose() {
        if (disposed) {
            return;
        }
        Set<DisposableResource> held;
        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;
            held = resources;
            resources = null;
        }
        disposeAll(held);
    }

    public boolean isDisposed() {
        return disposed;
    }

    private static void disposeAll(Set<DisposableResource> held) {
        if (held == null) {
            return;
        }
        List<RuntimeException> errors = null;
        for (DisposableResource resource : held) {
            try {
                resource.dispose();
            } catch (RuntimeException e) {
                if (errors == null) {
                    errors = new ArrayList<>();
                }
                errors.add(e);
            }
        }
        if (errors != null) {
            throw errors.get(0);
        }
    }
}
