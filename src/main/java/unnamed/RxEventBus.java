/*
 * A process-wide event bus. Its singleton is created once under double-checked locking on a
 * volatile field. It wraps a PublishSubject in a SerializedSubject, so post may be called from
 * several threads. toObservable filters the stream to one class and buffers on backpressure, and
 * subscribers see only events posted after they subscribe.
 */
package unnamed;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

public class RxEventBus {
    private volatile static RxEventBus rxEventBus = null;

    private RxEventBus() {
    }

    public static RxEventBus getInstance() {
        if (null == rxEventBus) {
            synchronized (RxEventBus.class) {
                if (null == rxEventBus) {
                    rxEventBus = new RxEventBus();
                }
            }
        }
        return rxEventBus;
    }

    private final Subject subject = new SerializedSubject<>(PublishSubject.create());

    public void post(Object o) {
        subject.onNext(o);
    }

    public <T> Observable<T> toObservable(Class<T> klass) {
        return subject.ofType(klass).onBackpressureBuffer();
    }
}
