/*
 * Routes events between publishers and listeners by a string key and keeps no state of its own.
 * Both the subscription and the dispatcher look up the ObservableStore service on every call and
 * work on the listener set stored under their key. Publishing keys on the event's runtime class
 * name, and forClass keys on the given class name. A listener therefore receives only events whose
 * exact class matches; a subclass event has its own key.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

import com.sankuai.xm.base.service.ServiceBase;
import com.sankuai.xm.base.service.ServiceManager;

public class ObserverManager extends ServiceBase implements EventBusProxy {
    private static final class KeyedDispatcher<T> implements Subscriber2<T> {

        private final String key;

        private KeyedDispatcher(String key) {
            this.key = key;
        }

        @Override
        public void accept(final T event) {
            // Each non-null listener stored under the key is passed the event; null entries are
            // skipped.
            ServiceManager.getService(ObservableStore.class).observeKey(key).forEach(new Visitors.Visitor<EventListener<T>>() {
                @Override
                public boolean visit(EventListener<T> listener) {
                    if (listener != null) {
                        listener.onEvent(event);
                    }
                    return false;
                }
            });

        }
    }

    private static final class KeyedSubscription<T> implements Builder<T> {

        private final String key;
        private Context context;

        private boolean useAlternate = false;

        private KeyedSubscription(String key) {
            this.key = key;
        }

        @Override
        public void addListener(EventListener<T> listener) {
            // After setup() has been called, the store's retain() variant is used for the add. The
            // context is null unless withContext was called first, so the call order on this
            // builder matters.
            ObservableStore.StoreBuilder<T> store = ServiceManager.getService(ObservableStore.class).get(key);
            (useAlternate ? store.retain() : store).withContext(context).add(listener);
        }

        @Override
        public boolean isActive() {
            // Active means at least one listener is stored under this key.
            return !ServiceManager.getService(ObservableStore.class).get(key).isEmpty();
        }

        @Override
        public Builder<T> setup() {
            useAlternate = true;
            return this;
        }

        @Override
        public Builder<T> withContext(Context context) {
            this.context = context;
            return this;
        }

        @Override
        public void removeListener(EventListener<T> listener) {
            ServiceManager.getService(ObservableStore.class).get(key).remove(listener);
        }
    }

    @NonNull
    @Override
    public <T> Builder<T> forClass(Class<T> tClass) {
        return observableFor(tClass.getName());
    }

    @Override
    public <T> void publish(T event) {
        if (event == null) return;
        forTag(event.getClass().getName()).accept(event);
    }

    @NonNull
    public <T> Builder<T> observableFor(String key) {
        return new KeyedSubscription<>(key);
    }

    @NonNull
    @Override
    public <T> Subscriber2<T> forTag(String tag) {
        return new KeyedDispatcher<>(tag);
    }


}
