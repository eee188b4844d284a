package unnamed;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * The app's event bus. A posted event reaches the objects registered with {@link #register}
 * (their {@code @Subscribe} methods, through the default {@link EventBus}) and the streams taken
 * with {@link #toObservable} for its type.
 */
public final class AppEventBus {

    private static final AppEventBus DEFAULT = new AppEventBus();

    private final Subject<Object> subject = PublishSubject.create().toSerialized();

    private AppEventBus() {
    }

    /** The process-wide bus. */
    public static AppEventBus getDefault() {
        return DEFAULT;
    }

    /** The process-wide bus (same as {@link #getDefault()}). */
    public static AppEventBus getInstance() {
        return DEFAULT;
    }

    /** Starts delivering events to the subscriber's {@code @Subscribe} methods. */
    public void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    /** Stops delivering events to the subscriber. */
    public void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    /** Whether the subscriber is registered. */
    public boolean isRegistered(Object subscriber) {
        return EventBus.getDefault().isRegistered(subscriber);
    }

    /** Delivers the event to the registered subscribers and to the streams of its type. */
    public void post(Object event) {
        subject.onNext(event);
        EventBus.getDefault().post(event);
    }

    /** The events of the given type posted from now on. */
    public <T> Observable<T> toObservable(Class<T> eventType) {
        return subject.ofType(eventType);
    }
}
