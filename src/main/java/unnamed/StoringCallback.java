/*
 * Wraps a ResultCallback32 so that each success or failure string is first passed to the store's
 * reportEvent with the saved key, then forwarded unchanged to the wrapped listener.
 */
package unnamed;

public class StoringCallback implements ResultCallback32<String> {
    MsiEventSource store;
    ResultCallback32 listener;
    String key;

    public StoringCallback(MsiEventSource store, String key, ResultCallback32 listener) {
        this.store = store;
        this.listener = listener;
        this.key = key;
    }

    @Override
    public void onFail(String f) {
        store.reportEvent(f, key);
        listener.onFail(f);
    }

    @Override
    public void onSuccess(String s) {
        store.reportEvent(s, key);
        listener.onSuccess(s);
    }
}
