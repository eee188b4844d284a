/*
 * Singleton source that completes each subscriber at once without emitting anything; as a callable
 * it returns null.
 */
package unnamed;

public final class EmptyCallable extends ReactiveSource<Object> implements ValueCallable<Object> {

    public static final ReactiveSource<Object> INSTANCE = new EmptyCallable();

    private EmptyCallable() {

    }

    @Override
    public void subscribeActual(Observer2<? super Object> s) {
        EmptyCompletion.complete(s);
    }

    @Override
    public Object call() {
        return null;
    }
}
