/*
 * Gathers several IOExceptions into a chain. Each added exception becomes the current one, and the
 * previous current one is attached to it as suppressed through Throwable.addSuppressed, looked up
 * by reflection once in the static initializer. If that lookup or the call fails, the new
 * exception still replaces the current one but the earlier one is no longer linked.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class MultiIOException extends Exception {

    private static final Method addSuppressedMethod;

    private IOException firstException;

    /**
     * The first exception is also this exception's cause.
     */
    public MultiIOException(final IOException ex) {
        super(ex);
        firstException = ex;
    }

    static {
        Method method = null;
        try {
            method = Throwable.class.getDeclaredMethod("addSuppressed", Throwable.class);
        } catch (final Exception e) {
        }

        addSuppressedMethod = method;
    }

    private void invokeAddSuppressed(final IOException addTo, final IOException toBeAdded) {
        if (addSuppressedMethod != null) {
            try {
                addSuppressedMethod.invoke(addTo, toBeAdded);
            } catch (InvocationTargetException | IllegalAccessException e) { }
        }
    }

    public void addException(final IOException ex) {
        // Example: after new(a), add(b) and add(c), getException returns c, c holds b as
        // suppressed and b holds a.
        invokeAddSuppressed(ex, firstException);
        firstException = ex;
    }

    public IOException getException() {
        return firstException;
    }
}
