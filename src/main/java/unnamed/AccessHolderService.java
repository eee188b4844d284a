/*
 * Acts as a storage backend that creates an access-check delegate on demand and sends permission
 * queries to it. hasAccess and isAccessible both reach the delegate through getAccess, which
 * builds its holder once under accessLock and passes it the key "mAccess" and this backend.
 * getValue returns a value only for the name "mAccess" with type IntCheckable.
 */
package unnamed;

import com.sankuai.xm.base.component.anno.Component;

import java.util.concurrent.ConcurrentHashMap;

@Component
public abstract class AccessHolderService extends BaseComponent implements ResultCallback4, StorageBackend {
    private final ConcurrentHashMap<String, Object> attributes = new ConcurrentHashMap<>();
    private final Object accessLock = new Object();
    /**
     * The field is volatile so that the unlocked null check in getAccess sees a fully built
     * holder.
     */
    private volatile LazyValue accessHolder = null;

    @Override

    public void onResult(VerifyResult2 result) {

    }

    @Override

    public final boolean hasAccess(int access) {

        return ((IntCheckable) getAccess().get()).hasAccess(access);

    }

    @Override

    public <T> T getValue(String name, Class<T> klass, VerifyResult2 verify) {

        AccessImpl value;

        // Any other name or type leaves value null, and the isInstance check below then returns
        // null.
        if ("mAccess".equals(name) && klass == IntCheckable.class) {

            value = new AccessImpl();

        } else {

            value = null;

        }

        if (value instanceof ResultCallback4) {

            ((ResultCallback4) value).onResult(verify);

        }

        return klass.isInstance(value) ? klass.cast(value) : null;

    }

    @Override

    public boolean isAccessible(int access) {

        return ((IntCheckable) getAccess().get()).isAccessible(access);

    }

    /**
     * Lazily creates the holder of the "mAccess" delegate.
     */

    public LazyValue getAccess() {

        if (accessHolder == null) {

            synchronized (accessLock) {

                // This second check inside the lock stops two threads that both saw null from each
                // building a holder.
                if (accessHolder == null) {

                    accessHolder = new LazyValue<IntCheckable>(IntCheckable.class, "mAccess", this);

                }

            }

        }

        return accessHolder;

    }

}
