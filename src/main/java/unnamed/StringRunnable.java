/*
 * Wraps a key in a Runnable whose run deletes that key's HornCache entry, so the deletion can be
 * scheduled for later.
 */
package unnamed;

final class StringRunnable implements Runnable {
    private final String text;

    private StringRunnable(String text) {
        this.text = text;
    }

    public static Runnable create(String key) {
        return new StringRunnable(key);
    }

    @Override
    public void run() {
        HornCache.deleteCache(this.text);
    }
}
