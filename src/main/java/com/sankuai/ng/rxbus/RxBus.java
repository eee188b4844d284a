/*
 * Process-wide event bus: callers get the one shared instance, post events into a single publish
 * subject, and subscribe by event class. Subscribers see only events posted after they subscribe.
 */
package com.sankuai.ng.rxbus;

import io.reactivex.Observable;
import io.reactivex.subjects.Subject;
import io.reactivex.subjects.PublishSubject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class RxBus {

    /**
     * Serialized so that concurrent post calls from several threads still deliver events one at a
     * time.
     */
    private final Subject<Object> subject = PublishSubject.create().toSerialized();

    private final Map<Class<? extends BusEvent>, Object> subjectsByType = new ConcurrentHashMap<>();

    private volatile static RxBus instance;

    private RxBus() {}

    public static RxBus getInstance() {
        // The second null check under the lock stops two racing threads from each creating an
        // instance.
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public void post(BusEvent event) {
        subject.onNext(event);
    }

    public <T extends BusEvent> Observable<T> toObservable(final Class<T> eventType) {
        // Passes instances of eventType, including subclasses, and drops all other events.
        return subject.ofType(eventType);
    }
}
