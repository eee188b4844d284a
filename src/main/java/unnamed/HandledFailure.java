/*
 * Wraps a throwable with a handled flag stored as an int and changed atomically through a field
 * updater, so concurrent callers agree on which one marked it first.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.DefaultConstructorMarker;

public class HandledFailure {
	private static final AtomicIntegerFieldUpdater handledUpdater = AtomicIntegerFieldUpdater.newUpdater(HandledFailure.class, "_handled$volatile");
	@JvmField
	@NotNull
	public final Throwable cause;
	private volatile int _handled$volatile;

	public HandledFailure(@NotNull Throwable cause, boolean handled) {
		this.cause = cause;
		this._handled$volatile = handled ? 1 : 0;

	}

	public HandledFailure(Throwable cause, boolean handled, int defaultsMask, DefaultConstructorMarker marker) {
		// Bit 2 of the mask means the handled argument was omitted, and it then defaults to false.
		this(cause, (defaultsMask & 2) != 0 ? false : handled);
	}

	private static final AtomicIntegerFieldUpdater getHandledUpdater() {
		return handledUpdater;
	}

	public final boolean isHandled() {
		return getHandledUpdater().get(this) == 1;
	}

	public final boolean markHandled() {
		// Returns true only for the caller that moves the flag from 0 to 1; later calls return
		// false.
		return getHandledUpdater().compareAndSet(this, 0, 1);
	}

	@Override
	@NotNull
	public String toString() {
		return DebugStrings.simpleName(this) + "[" + this.cause + ']';
	}
}
