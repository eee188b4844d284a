/*
 * Wraps a deferred call to owner.addToProcessing with two captured strings so it can be posted as
 * a Runnable.
 */
package unnamed;

final class DelegatingRunnable3 implements Runnable {

    private final TaskOwner owner;
    private final String key2;
    private final String key3;

    private DelegatingRunnable3(final TaskOwner owner, final String key2, final String key3) {
        this.owner = owner;
        this.key2 = key2;
        this.key3 = key3;
    }

    /**
     * The value argument is stored as key3 and passed as the second argument of addToProcessing.
     */
    public static Runnable create(final TaskOwner owner, final String key2, final String value) {
        return new DelegatingRunnable3(owner, key2, value);
    }

    @Override
    public void run() {
        owner.addToProcessing(key2, key3);
    }
}
