/*
 * Most static members work on the raw holder object: create hands back its argument unchanged, and
 * box wraps it in an instance only when needed. The factory builds the three kinds of holder: a
 * plain value, the shared Failed marker, or a Closed carrying its cause. Because Closed extends
 * Failed, isSuccess is false for both markers while isClosed is true only for Closed.
 */
package unnamed;

import kotlin.PublishedApi;
import kotlin.jvm.JvmField;
import kotlin.jvm.JvmInline;

import kotlinx.coroutines.InternalCoroutinesApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Holds either a received value or a {@link Failed} marker; a {@link Closed} marker also carries the close cause.
 */
@JvmInline
public final class ValueOrClosed<T> {
    /**
     * The raw value, the shared Failed marker, or a Closed.
     */
    @Nullable
    private final Object holder;
    @NotNull
    public static final Factory factory = new Factory(null);
    /**
     * Single instance given back by factory.failed(); Failed does not override equals, so it
     * compares by identity.
     */
    @NotNull
    private static final Failed failed = new Failed();

    /**
     * Two Closed markers are equal when their causes are equal; the hash is the cause's hash, or 0
     * with no cause.
     */
    public static final class Closed extends Failed {

        @JvmField
        @Nullable
        public final Throwable cause;

        public Closed(@Nullable Throwable th) {
            this.cause = th;
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            return (obj instanceof Closed) && Intrinsics.areEqual(this.cause, ((Closed) obj).cause);
        }

        @Override
        public int hashCode() {
            Throwable th = this.cause;
            if (th != null) {
                return th.hashCode();
            }
            return 0;
        }

        @Override
        @NotNull
        public String toString() {
            return "Closed(" + this.cause + ')';
        }
    }

    @InternalCoroutinesApi
    public static final class Factory {
        private Factory() {
        }

        /**
         * The marker argument is ignored; this constructor only builds the static factory.
         */
        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        @InternalCoroutinesApi
        @NotNull
        public final <E> Object closed(@Nullable Throwable th) {
            // closed(null) gives a Closed with no cause, so getCloseCause returns null both for it
            // and for a non-closed holder; isClosed tells them apart.
            return ValueOrClosed.create(new Closed(th));
        }

        @InternalCoroutinesApi
        @NotNull
        public final <E> Object failed() {
            return ValueOrClosed.create(ValueOrClosed.access$getFailed$cp());
        }

        @InternalCoroutinesApi
        @NotNull
        public final <E> Object value(E e) {
            return ValueOrClosed.create(e);
        }
    }

    public static class Failed {

        @Override
        @NotNull
        public String toString() {
            return "Failed";
        }
    }

    /**
     * A Closed prints through its own toString, as "Closed(cause)"; anything else is wrapped, so 5
     * prints as "Value(5)" and the Failed marker as "Value(Failed)".
     */
    @NotNull
    public static String describe(Object holder) {
        return holder instanceof Closed ? holder.toString() : "Value(" + holder + ')';
    }

    @PublishedApi
    private ValueOrClosed(Object holder) {
        this.holder = holder;
    }

    public static final Failed access$getFailed$cp() {
        return failed;
    }

    public static final ValueOrClosed box(Object holder) {
        return new ValueOrClosed<>(holder);
    }

    @PublishedApi
    @NotNull
    public static <T> Object create(@Nullable Object holder) {
        return holder;
    }

    /**
     * Only a boxed instance can be equal; a raw object equal to obj still returns false.
     */
    public static boolean equalsValue(Object obj, Object other) {
        if (!(other instanceof ValueOrClosed)) {
            return false;
        }
        return Intrinsics.areEqual(obj, ((ValueOrClosed) other).getValue());
    }

    @Nullable
    public static final Throwable getCloseCause(Object holder) {
        Closed closed;
        if (holder instanceof Closed) {
            closed = (Closed) holder;
        } else {
            closed = null;
        }
        if (closed != null) {
            return closed.cause;
        }
        return null;
    }

    @Nullable
    public static final Object getValueOrNull(Object holder) {
        if (holder instanceof Failed) {
            return null;
        }
        return holder;
    }

    public static int hashValue(Object obj) {
        if (obj == null) {
            return 0;
        }
        return obj.hashCode();
    }

    public static final boolean isClosed(Object obj) {
        return obj instanceof Closed;
    }

    public static final boolean isSuccess(Object holder) {
        return !(holder instanceof Failed);
    }

    @Override
    public boolean equals(Object other) {
        // Compares this holder against other's holder by unboxing other first.
        return equalsValue(this.holder, other);
    }

    @Override
    public int hashCode() {
        return hashValue(this.holder);
    }

    public final Object getValue() {
        return this.holder;
    }

    @Override
    @NotNull
    public String toString() {
        return describe(this.holder);
    }
}
