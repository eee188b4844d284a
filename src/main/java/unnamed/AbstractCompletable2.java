package unnamed;

import io.reactivex.annotations.SchedulerSupport;

/**
 * Abstract base implementation of the {@link ResultListener6} type.
 * Override {@link #subscribeActual(CompletableObserver)}.
 */
public abstract class AbstractCompletable2 implements ResultListener6 {

    @Override
    @SchedulerSupport(SchedulerSupport.NONE)
    public final void onResult(CompletableObserver observer) {
        ObjectHelper.requireNonNull(observer, "observer is null");
        try {
            // The plugin hook may wrap or replace the observer. A null result is rejected below.
            observer = RxJavaPlugins.onSubscribe(this, observer);
            ObjectHelper.requireNonNull(observer, "The RxJavaPlugins.onSubscribe hook returned a null CompletableObserver. Please check the handler provided to RxJavaPlugins.setOnCompletableSubscribe for invalid null returns. Further reading: https://github.com/ReactiveX/RxJava/wiki/Plugins");

            subscribeActual(observer);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable ex) {
            // Fatal errors are rethrown. Others go to the global handler and are then thrown as an
            // NPE with the real cause attached. onResult declares no checked exceptions.
            Exceptions2.throwIfFatal(ex);
            RxJavaPlugins.onError(ex);
            throw npeWithCause(ex);
        }
    }

    /**
     * Implement this method to handle the incoming {@link CompletableObserver}s.
     * <p>There is no need to call any of the plugin hooks on the current instance or
     * the {@code CompletableObserver}; all hooks and basic safeguards have been
     * applied by {@link #onResult(CompletableObserver)} before this method gets called.
     * @param observer the CompletableObserver to handle
     */
    protected abstract void subscribeActual(CompletableObserver observer);

    /**
     * Creates a NullPointerException instance and sets the initial cause on it.
     * @param rethrow the cause
     * @return the npe
     */
    private static NullPointerException npeWithCause(Throwable rethrow) {
        NullPointerException npe = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
        npe.initCause(rethrow);
        return npe;
    }
}
