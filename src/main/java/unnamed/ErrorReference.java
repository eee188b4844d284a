/*
 * An AtomicReference holding a Throwable: setError hands this reference and the error to
 * AtomicReferenceHelper.setIfAbsent and returns its boolean result, and getError reads the value
 * back through AtomicReferenceHelper.getValue.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ErrorReference extends AtomicReference<Throwable> {

    private static final long serialVersionUID = 3949248817947090603L;

    public boolean setError(Throwable e) {
        return AtomicReferenceHelper.setIfAbsent(this, e);
    }

    public Throwable getError() {
        return AtomicReferenceHelper.getValue(this);
    }

}
