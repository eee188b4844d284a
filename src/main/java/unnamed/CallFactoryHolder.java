/*
 * Lazily creates one shared call factory. It prefers the factory held by DDLoadStorage and falls
 * back to an OkHttp client with 60-second connect and read timeouts.
 */
package unnamed;

import com.meituan.met.mercury.load.core.DDLoadStorage;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class CallFactoryHolder {
    /**
     * volatile makes the double-checked lock in getCallFactory2 publish a fully built factory to
     * other threads.
     */
    private static volatile Call4.CallFactory callFactory;

    private static Call4.CallFactory createDefaultCallFactory() {
        return CallFactoryAdapters.fromOkHttpClient(new OkHttpClient.Builder()
                .connectTimeout(60L, TimeUnit.SECONDS)
                .readTimeout(60L, TimeUnit.SECONDS)
                .build());
    }

    public static Call4.CallFactory getCallFactory2() {
        if(callFactory == null){
            synchronized(CallFactoryHolder.class){
                if(callFactory == null){
                    callFactory = DDLoadStorage.getInstance().getCallFactory();
                }
                // Runs only when storage gave no factory, so the default is built at most once.
                if(callFactory == null){
                    callFactory = createDefaultCallFactory();
                }
            }
        }
        return callFactory;
    }
}
