/*
 * Runnable that calls initCache on the HornCache it was created with.
 */
package unnamed;

final class ForwardingRunnable3 implements Runnable {
    private final HornCache target;

    private ForwardingRunnable3(HornCache target) {
        this.target = target;
    }

    static public Runnable of(HornCache target) {
        return new ForwardingRunnable3(target);
    }

    @Override
    public void run() {
        target.initCache();
    }
}
