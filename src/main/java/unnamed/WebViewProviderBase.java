/*
 * Guards a cached WebViewStats.Entry with a shared lock: getOrCreate returns the cached entry when
 * one is set and otherwise returns the result of the subclass's createEntry.
 */
package unnamed;

public abstract class WebViewProviderBase extends WebViewEntryProvider {

    @Override
    public final WebViewStats.Entry getOrCreate() {
        synchronized (lock) {
            WebViewStats.Entry entry = cachedEntry;
            if (entry != null) {
                return entry;
            }
            return createEntry();
        }
    }

    @Override
    protected abstract WebViewStats.Entry createEntry();

}
