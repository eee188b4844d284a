/*
 * Gives out a device UUID from one lazily created instance, fetched synchronously with GetUUID and
 * kept in cachedUuid. getUuid fetches on every call and overwrites the cache. The observable from
 * getUuidObservable uses the cached value when it is non-empty and otherwise fetches. Each
 * subscriber receives one value, and then the stream completes.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.uuid.GetUUID;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * UUID提供者
 */
public class UuidProvider {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static UuidProvider instance;
    private Observable<String> uuidObservable;
    /**
     * Can hold null when the fetch returned null. Null and empty both count as not cached.
     */
    private String cachedUuid;


    public static UuidProvider getInstance() {
        if (instance == null)
            instance = new UuidProvider();
        return instance;
    }

    private UuidProvider() {
    }

    /**
     * Caches the raw result, null included, but returns "" in place of null. A null fetch
     * therefore leaves the cache unset for the next subscriber.
     */
    private String loadUuid(Context context) {
        String uuid = GetUUID.getInstance().getSyncUUID(context, null);
        cachedUuid = uuid;
        return (uuid == null) ? "" : uuid;
    }

    /**
     * Never reads the cache, so each call fetches again.
     */
    public String getUuid() {
        return loadUuid(AppContextHolder4.getAppContext());
    }

    /**
     * Skips already unsubscribed subscribers. Otherwise it emits exactly one value and completes.
     */
    private void emitUuid(Subscriber<? super String> subscriber) {
        if (!subscriber.isUnsubscribed()) {
            if (TextUtils.isEmpty(cachedUuid)) {
                String uuid = loadUuid(AppContextHolder4.getAppContext());
                cachedUuid = uuid;
                subscriber.onNext(uuid);
                subscriber.onCompleted();
            } else {
                subscriber.onNext(cachedUuid);
                subscriber.onCompleted();
            }
        }
    }

    public Observable<String> getUuidObservable() {
        // Built once and reused. Each new subscription runs emitUuid again on an io scheduler
        // thread.
        if (uuidObservable == null) {
            uuidObservable = Observable.<String>create(subscriber -> emitUuid(subscriber))
                    .subscribeOn(Schedulers.io());
        }
        return uuidObservable;
    }
}
