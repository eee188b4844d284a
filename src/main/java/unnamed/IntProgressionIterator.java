/*
 * Iterates the ints of an arithmetic progression from first to last by step, for positive or
 * negative steps. Iteration stops only when the current value equals last, so last must be first
 * plus a whole number of steps.
 */
package unnamed;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

public final class IntProgressionIterator extends IntIterator {
    private final int finalElement;
    private boolean hasNext;
    private final int step;
    private int next;

    public IntProgressionIterator(int first, int last, int step) {
        this.step = step;
        this.finalElement = last;
        boolean notEmpty = true;
        // The progression is empty when the step points away from last. For example, first 5, last
        // 1 and step 1 set next to last and hasNext to false.
        if (step > 0 ? first > last : first < last) {
            notEmpty = false;
        }
        this.hasNext = notEmpty;
        this.next = !notEmpty ? last : first;
    }

    @Override
    public int nextInt() {
        int value = this.next;
        // Trace for 1..5 with step 2: the calls return 1 and 3, then 5 equals finalElement and
        // clears hasNext, and any further call throws.
        if (value != this.finalElement) {
            this.next = value + this.step;
        } else if (this.hasNext) {
            this.hasNext = false;
        } else {
            throw new NoSuchElementException();
        }
        return value;
    }

    @Override
    public boolean hasNext() {
        return this.hasNext;
    }
}
