/*
 * Wraps a subscriber so that onNext values arriving after onCompleted are dropped. An exception
 * thrown by the downstream onNext is logged, rethrown in debug builds, and otherwise passed to
 * Exceptions.throwOrReport with this subscriber.
 */
package unnamed;

import com.meituan.epassport.base.utils.EpassportLogger;
import com.meituan.epassport.base.EPassportSdkManager;

import rx.Subscriber;
import rx.exceptions.Exceptions;
import rx.observers.SafeSubscriber;

public class SafeNextSubscriber<T> extends SafeSubscriber<T> {
    private final Subscriber<? super T> downstream;

    private boolean completed;

    public SafeNextSubscriber(Subscriber<? super T> actual) {
        super(actual);
        this.downstream = actual;
    }

    @Override
    public void onCompleted() {
        super.onCompleted();
        // The flag is set only after the superclass completes, so a value emitted during that call
        // can still reach downstream.
        this.completed = true;
    }


    @Override
    public void onNext(T t) {
        try {
            if (!completed) {
                downstream.onNext(t);
            }
        } catch (Throwable e) {
            EpassportLogger.logError("SelfSafeSubscriber",e);
            if (EPassportSdkManager.isDebug()) {
                e.printStackTrace();
                throw e;
            }
            Exceptions.throwOrReport(e, this);
        }
    }
}
