package unnamed;

/**
 * A source that never emits any items or notifications. It is stateless,
 * so a single shared instance is provided.
 */
public final class NeverObservable extends io.reactivex.Observable<Object>{

	/**
	 * Provides access to the shared never-notifying instance.
	 */
	public static final io.reactivex.Observable<Object> INSTANCE = new NeverObservable();

	private NeverObservable() {
	}

	@Override
	protected void subscribeActual(RxObserver<? super Object> o) {
		// The observer receives only onSubscribe; no item, error or completion ever follows.
		o.onSubscribe(EmptySubscriberUtils.NEVER);
	}
}
