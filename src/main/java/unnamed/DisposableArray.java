/*
 * Fixed-size set of disposable slots that are disposed as a group; the r43.DISPOSED marker keeps a
 * disposed slot closed.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class DisposableArray extends AtomicReferenceArray<DisposableResource>
        implements DisposableResource {

    private static final long serialVersionUID = 2746389416410565408L;

    public DisposableArray(int length) {
        super(length);
    }

    /**
     * Loops until the compare-and-set wins. A disposed slot makes it dispose d and return false;
     * otherwise the old occupant is disposed after the swap.
     */
    public boolean replace(int index, DisposableResource d) {
        for (;;) {
            DisposableResource current = get(index);
            if (current == r43.DISPOSED) {
                d.dispose();
                return false;
            }
            if (compareAndSet(index, current, d)) {
                if (current != null) {
                    current.dispose();
                }
                return true;
            }
        }
    }

    @Override
    public void dispose() {
        // Slot 0 is a quick check for an earlier disposal. getAndSet makes each resource get
        // disposed only once, even when two callers race.
        if (get(0) != r43.DISPOSED) {
            for (int i = 0; i < length(); i++) {
                DisposableResource e = get(i);
                if (e != r43.DISPOSED) {
                    e = getAndSet(i, r43.DISPOSED);
                    if (e != r43.DISPOSED && e != null) {
                        e.dispose();
                    }
                }
            }
        }
    }
}
