/*
 * A single-result source base. subscribe checks the observer, lets tcd.x replace it, checks the
 * result again and hands it to the subclass's subscribeActual. blockingGet builds on subscribe to
 * wait for the value.
 */
package unnamed;

import io.reactivex.annotations.CheckReturnValue;
import io.reactivex.annotations.SchedulerSupport;

public abstract class AbstractMaybeSource<T> implements dv7<T> {

    @SchedulerSupport("none")
    @Override
    public final void subscribe(SingleResultObserver<? super T> observer) {
        qba.e(observer, "observer is null");

        observer = tcd.x(this, observer);

        qba.e(observer, "The RxJavaPlugins.onSubscribe hook returned a null MaybeObserver. Please check the handler provided to RxJavaPlugins.setOnMaybeSubscribe for invalid null returns. Further reading: https://github.com/ReactiveX/RxJava/wiki/Plugins");

        // A NullPointerException from subscribeActual escapes unchanged. Any other Throwable first
        // goes to Exceptions2.throwIfFatal; if that returns, it is rethrown as a
        // NullPointerException with the original as its cause.
        try {
            subscribeActual(observer);
        } catch (NullPointerException ex) {
            throw ex;
        } catch (Throwable ex) {
            Exceptions2.throwIfFatal(ex);

            NullPointerException npe = new NullPointerException("subscribeActual failed");
            npe.initCause(ex);
            throw npe;
        }

    }

    /**
     * Returns the result of this Maybe or blocks until it is available.
     */
    @CheckReturnValue
    @SchedulerSupport("none")
    public final T blockingGet() {
        BlockingValueObserver<T> observer = new BlockingValueObserver<>();
        subscribe(observer);
        return observer.blockingGet();
    }

    protected abstract void subscribeActual(SingleResultObserver<? super T> observer);
}
