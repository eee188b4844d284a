/*
 * Buffers list-update callbacks and passes them on to a delegate, merging consecutive inserts,
 * removes, or same-payload changes over adjacent ranges into one call. The pending batch is held
 * in state (0 none, 1 insert, 2 remove, 3 change) together with start, count and payload. Any
 * event that cannot join the batch first flushes it through dispatchPending, and moves always
 * flush before passing straight through. Callers must call dispatchPending after the last update,
 * or the final batch stays buffered.
 */
package unnamed;

import android.support.annotation.NonNull;

/**
 * Coalesces consecutive list updates of the same kind before forwarding them to the delegate.
 */
public class BatchingUpdateCallback implements ListUpdateListener {
    final ListUpdateListener delegate;
    int state = 0;
    int start = -1;
    int count = -1;
    Object payload = null;

    public BatchingUpdateCallback(@NonNull ListUpdateListener callback) {
        this.delegate = callback;
    }

    @Override
    public void onInserted(int position, int count) {
        // Joins when the new insertion point lies inside the pending range or at its end: a
        // pending start 5, count 2 plus an insert at 7, count 3 becomes start 5, count 5.
        if (this.state == 1 && position >= this.start && position <= this.start + this.count) {
            this.count += count;
            this.start = Math.min(position, this.start);
        } else {
            this.dispatchPending();
            this.start = position;
            this.count = count;
            this.state = 1;
        }

    }

    @Override
    public void onRemoved(int position, int count) {
        // Joins when the pending start lies within the new removal span: a pending start 5, count
        // 2 followed by a removal at 3, count 2 becomes start 3, count 4.
        if (this.state == 2 && this.start >= position && this.start <= position + count) {
            this.count += count;
            this.start = position;
        } else {
            this.dispatchPending();
            this.start = position;
            this.count = count;
            this.state = 2;
        }

    }

    @Override
    public void onChanged(int position, int count, Object payload) {
        // Merges only when the ranges overlap or touch and the payload is the same reference (==,
        // not equals): a pending 4..6 plus a change at 7, count 2 gives start 4 and count max(7,
        // 9) - 4 = 5.
        if (this.state == 3 && position <= this.start + this.count && position + count >= this.start && this.payload == payload) {
            int previousEnd = this.start + this.count;
            this.start = Math.min(position, this.start);
            this.count = Math.max(previousEnd, position + count) - this.start;
        } else {
            this.dispatchPending();
            this.start = position;
            this.count = count;
            this.payload = payload;
            this.state = 3;
        }

    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        this.dispatchPending();
        this.delegate.onMoved(fromPosition, toPosition);
    }

    public void dispatchPending() {
        if (this.state != 0) {
            switch (this.state) {
                case 1:
                    this.delegate.onInserted(this.start, this.count);
                    break;
                case 2:
                    this.delegate.onRemoved(this.start, this.count);
                    break;
                case 3:
                    this.delegate.onChanged(this.start, this.count, this.payload);
            }

            this.payload = null;
            this.state = 0;
        }

    }
}
