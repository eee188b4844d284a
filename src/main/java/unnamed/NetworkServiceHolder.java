/*
 * Lazily builds one shared call factory over a new OkHttpClient, using double-checked locking on a
 * volatile field so that concurrent first calls create it only once.
 */
package unnamed;

import okhttp3.OkHttpClient;

public class NetworkServiceHolder {

    private static volatile Call4.CallFactory service;

    public static Call4.CallFactory getService() {
        if (service == null) {
            synchronized (NetworkServiceHolder.class) {
                if (service == null) {
                    service = OkHttpCallFactory.create(new OkHttpClient());
                }
            }
        }
        return service;
    }
}
