/*
 * Provides a future that callers complete by hand. The private constructor makes create the only
 * way to get one. set and setException are republished as public so any holder can finish the
 * future, and each returns the base class's result.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

@GwtCompatible
public final class SettableFutureImpl<V> extends BaseFuture.SettableBase<V> {
    private SettableFutureImpl() {
    }

    public static <V> SettableFutureImpl<V> create() {
        return new SettableFutureImpl<>();
    }

    @Override // BaseFuture.SettableBase
    @CanIgnoreReturnValue
    public boolean setException(Throwable throwable) {
        return super.setException(throwable);
    }

    @Override // BaseFuture.SettableBase
    @CanIgnoreReturnValue
    public boolean set(@NullableDecl V value) {
        return super.set(value);
    }
}
