/*
 * Segment holding an atomic array of slots sized by umd.h(), and r() reports that same size; s()
 * overwrites one slot with umd.e() and then calls t().
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.coroutines.CoroutineContext;

final class SemaphoreSegment extends ijd<SemaphoreSegment> {
    private final AtomicReferenceArray e;

    public SemaphoreSegment(long id, @Nullable SemaphoreSegment prev, int pointers) {
        super(id, prev, pointers);
        // The slot array is created once per segment and never replaced, so v() always returns the
        // same array.
        this.e = new AtomicReferenceArray<>(umd.h());
    }

    @Override
    public int r() {
        return umd.h();
    }

    @Override
    public void s(int index, @Nullable Throwable cause, @NotNull CoroutineContext context) {
        this.v().set(index, umd.e());
        this.t();
    }

    @Override
    @NotNull
    public String toString() {
        return "SemaphoreSegment[id=" + c + ", hashCode=" + this.hashCode() + "]";
    }

    public final AtomicReferenceArray v() {
        return this.e;
    }
}
