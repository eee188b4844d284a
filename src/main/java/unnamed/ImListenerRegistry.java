/*
 * Fans incoming IM messages out to every registered IMClient.v listener. The listener service
 * behind them is created lazily on first use. addMessage wraps one message in a list and takes the
 * same path as dispatchMessages.
 */
package unnamed;

import com.sankuai.xm.base.component.anno.Component;
import com.sankuai.xm.im.IMClient;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

@Component
public class ImListenerRegistry implements ResultCallback4, StorageBackend {
    private volatile LazyValue listenerService = null;
    private final Object lock = new Object();

    private final ConcurrentHashMap<String, Object> attributes = new ConcurrentHashMap<>();


    public void addMessage(BabelModel message) {
        if (message != null) {
            dispatchMessages(MessageUtils2.singletonList(message));
        }
    }

    public void dispatchMessages(List<BabelModel> messages) {
        // A null or empty list returns before the listener service is created.
        if (CollectionUtils4.isNullOrEmpty(messages)) {
            return;
        }

        ((ObservableStore) getListenerService().get()).observeClass(IMClient.v.class)
                .traverse(new CollectionUtils4.Predicate<IMClient.v>() {
                    @Override
                    public boolean test(IMClient.v l) {
                        l.d(messages);
                        return false;
                    }
                });

    }

    @Override
    public void onResult(VerifyResult2 result) {

    }

    /**
     * Double-checked locking: the volatile field plus the second check under lock mean at most one
     * LazyValue is created, even with concurrent first calls.
     */
    public LazyValue getListenerService() {
        if (listenerService == null) {
            synchronized (lock) {
                if (listenerService == null) {
                    listenerService = new LazyValue<>(ObservableStore.class, "mListenerSvc", this);
                }
            }
        }
        return listenerService;
    }

    @Override
    public <T> T get(String key, Class<T> clazz, VerifyResult2 result) {
        // isInstance(null) is false for every class, so this always returns null whatever key is
        // passed.
        return clazz.isInstance(null) ? clazz.cast(null) : null;
    }
}
