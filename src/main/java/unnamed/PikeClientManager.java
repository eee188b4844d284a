/*
 * Hands out a RawClient for each business type from one process-wide manager. Types whose channel
 * config is missing or DEFAULT share one default client. Other types get a client that is created
 * once per channel key and then cached. Subscribe and unsubscribe always go through the default
 * client, whatever bizType is passed.
 */
package unnamed;

import android.content.Context;

import com.dianping.sdk.pike.service.RawClient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PikeClientManager {

    private final RawClient defaultClient;

    private final Context context;

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed manager.
     */
    private volatile static PikeClientManager instance;

    private Map<String, RawClient> clientCache = new ConcurrentHashMap<>();

    private Object lock = new Object();

    private PikeClientManager(Context context) {
        this.context = context;
        defaultClient = new RawClient(context, "default");
    }

    /**
     * Only the context from the first call is kept; later calls return the same instance whatever
     * context they pass.
     */
    public static PikeClientManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PikeClientManager.class) {
                if (instance == null) {
                    instance = new PikeClientManager(context);
                }
            }
        }
        return instance;
    }

    public RawClient obtainRawClient(String bizType) {
        try {
            if (StringUtils4.isNotEmpty(bizType)) {
                PikeConfig.ChannelInfo channelInfo = (PikeConfig.ChannelInfo) PikeConfig.getChannelConfigs().get(bizType);
                if (channelInfo != null && channelInfo.type != PikeConfig.ChannelType.DEFAULT) {
                    RawClient client = clientCache.get(channelInfo.getKey());
                    if (client == null) {
                        // The second lookup under the lock stops two threads that both missed the
                        // cache from each creating a client for the same key.
                        synchronized (lock) {
                            client = clientCache.get(channelInfo.getKey());
                            if (client == null) {
                                client = new RawClient(context, channelInfo.name);
                                clientCache.put(channelInfo.getKey(), client);
                            }
                        }
                    }
                    return client;
                }
            }
        } catch (Exception e) {
            // Any failure, including a config entry of the wrong type, is logged and falls back to
            // the default client, so this never returns null.
            Logger16.d("PikeDelegate", "obtainRawClient error" + e);
        }
        return defaultClient;
    }

    public void subscribe(String bizType, StringResultCallback stringResultCallback) {
        defaultClient.v0(bizType, stringResultCallback);
    }

    public void unsubscribe(StringResultCallback stringResultCallback) {
        defaultClient.x0(stringResultCallback);
    }

}
