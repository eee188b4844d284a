/*
 * Singleton time source that forwards each getTimestamp call to the adapter TimeSourceHolder
 * supplied when the instance was created at class initialisation.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class ForwardingTimeSource implements TimeSource2 {

	@NotNull
	public static final ForwardingTimeSource INSTANCE = new ForwardingTimeSource();
	private final TimeSource2 delegate = TimeSourceHolder.INSTANCE.getAdapter();

	private ForwardingTimeSource() {
	}

	@Override
	public long getTimestamp() {
		return this.delegate.getTimestamp();
	}
}
