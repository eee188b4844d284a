/*
 * Keeps one process-wide registry of MessageDispatcher2 interceptors, split into a global list and
 * a keyed multimap. Keyed interceptors are loaded lazily from ServiceRegistry2 on the first
 * collectInterceptors call after that registry is ready. The load uses a double-checked flag so it
 * runs only once. Concurrent collections let readers see the lists while registration adds to
 * them.
 */
package unnamed;

import android.text.TextUtils;

import com.meituan.android.mrn.network.IMRNRequestModuleInterceptors;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class RequestInterceptorRegistry {
    public static final RequestInterceptorRegistry instance = new RequestInterceptorRegistry();

    /**
     * Each key maps to a CopyOnWriteArrayList inside a ConcurrentHashMap. Duplicates are allowed,
     * so adding the same interceptor twice under one key lists it twice.
     */
    protected MultiValueMap<String, MessageDispatcher2> interceptorsByKey = new MultiValueMap(
        new MultiValueMap.Config2<String, MessageDispatcher2>() {
            @Override
            public Collection<MessageDispatcher2> createCollection() {
                return new CopyOnWriteArrayList<>();
            }

            @Override
            public Map<String, Collection<MessageDispatcher2>> createMap() {
                return new ConcurrentHashMap<>();
            }

            @Override
            public boolean allowsDuplicates() {
                return true;
            }
        }
    );

    protected CopyOnWriteArrayList<MessageDispatcher2> globalInterceptors = new CopyOnWriteArrayList<>();

    /**
     * Stays false while ServiceRegistry2 is not ready, so later calls try the load again.
     */
    private boolean initialized = false;

    private RequestInterceptorRegistry() {
    }

    private void loadInterceptors() {

        if (initialized) {
            return;
        }

        if (!ServiceRegistry2.isInitialized()) {
            return;
        }

        synchronized (this) {

            // This second check under the lock stops a thread that waited on the lock from loading
            // a second time.
            if (initialized) {
                return;
            }

            List<IMRNRequestModuleInterceptors> interceptorsList = ServiceRegistry2.getServices(IMRNRequestModuleInterceptors.class, null);
            if (interceptorsList != null && !interceptorsList.isEmpty()) {
                for (IMRNRequestModuleInterceptors interceptors : interceptorsList) {
                    registerInterceptors(interceptors);
                }
            }
            initialized = true;

        }


    }

    /**
     * add global interceptor
     */
    public void addInterceptor(MessageDispatcher2 interceptor) {
        if (interceptor == null) {
            return;
        }
        globalInterceptors.add(interceptor);
    }

    public void addKeyedInterceptor(String key, MessageDispatcher2 interceptor) {
        if (interceptor != null && !TextUtils.isEmpty(key)) {
            interceptorsByKey.put(key, interceptor);
        }
    }

    public List<MessageDispatcher2> getInterceptors() {
        // The read-only view is backed by the live list, so interceptors added later are visible
        // through it.
        return Collections.unmodifiableList(globalInterceptors);
    }

    public void registerInterceptors(IMRNRequestModuleInterceptors registar) {
        if (registar == null) {
            return;
        }
        // Global interceptors go in the global list, and map entries go in the keyed multimap.
        // Null entries and empty keys are skipped by the add methods.
        Collection<MessageDispatcher2> interceptors = registar.getInterceptors();
        if (interceptors != null) {
            for (MessageDispatcher2 it : interceptors) {
                addInterceptor(it);
            }
        }

        Map<String, MessageDispatcher2> keyedInterceptors = registar.getInterceptorMap();
        if (keyedInterceptors != null) {
            for (Map.Entry<String, MessageDispatcher2> entry : keyedInterceptors.entrySet()) {
                addKeyedInterceptor(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * Returns keyed interceptors only, in key order. For example, keys ["a", "a"] with one
     * interceptor under "a" give two entries. Null or empty keys give an empty list.
     */
    List<MessageDispatcher2> collectInterceptors(List<String> keys) {
        loadInterceptors();
        List<MessageDispatcher2> containerList = new CopyOnWriteArrayList<>();
        if (keys != null && keys.size() > 0) {
            for (String key : keys) {
                Collection<MessageDispatcher2> list = interceptorsByKey.get(key);
                if (list != null) {
                    containerList.addAll(list);
                }
            }
        }
        return containerList;
    }

}
