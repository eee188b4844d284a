/*
 * Yields chars from a start to an end, moving by step, with the iteration state held in next and
 * hasMore. Iteration stops only when next equals end exactly, so end must be reachable from the
 * start in whole steps.
 */
package unnamed;

import java.util.NoSuchElementException;
import kotlin.jvm.internal.Intrinsics;

public final class CharRangeIterator extends CharIterator {
    private final int end;
    private boolean hasMore;
    private final int step;
    private int next;

    public CharRangeIterator(char c, char c2, int step) {
        this.step = step;
        this.end = c2;
        boolean z = true;
        // For an empty range, such as 'c' down to 'a' with step 1, hasMore starts false and next
        // equals end, so the first nextChar throws NoSuchElementException.
        if (step > 0 ? Intrinsics.compare(c, c2) > 0 : Intrinsics.compare(c, c2) < 0) {
            z = false;
        }
        this.hasMore = z;
        this.next = z ? (int) c : (int) c2;
    }

    @Override
    public char nextChar() {
        int next = this.next;
        if (next != this.end) {
            this.next = this.step + next;
        } else {
            if (!this.hasMore) {
                throw new NoSuchElementException();
            }
            this.hasMore = false;
        }
        return (char) next;
    }

    @Override
    // java.util.Iterator
    public boolean hasNext() {
        return this.hasMore;
    }
}
