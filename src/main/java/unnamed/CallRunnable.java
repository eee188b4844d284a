/*
 * Packs an owner, a key and a value into a Runnable that passes all three to
 * CallOwner.dispatchCall when run. The constructor is private, so instances come only from create.
 */
package unnamed;

final class CallRunnable implements Runnable {
    private final CallOwner owner;
    private final String key;
    private final String value;

    private CallRunnable(CallOwner owner, String key, String value) {
        this.owner = owner;
        this.key = key;
        this.value = value;
    }

    public static Runnable create(CallOwner owner, String key, String value) {
        return new CallRunnable(owner, key, value);
    }

    @Override public void run() {
        CallOwner.dispatchCall(owner, key, value);
    }
}
