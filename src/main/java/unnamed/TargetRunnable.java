/*
 * Adapts a HornCache to Runnable, so running the task calls refreshAsync on the wrapped cache;
 * wrap is the only way to build one.
 */
package unnamed;

final class TargetRunnable implements Runnable {

    private final HornCache target;

    private TargetRunnable(HornCache target) {
        this.target = target;
    }

    public static Runnable wrap(HornCache target) {
        return new TargetRunnable(target);
    }

    @Override
    public void run() {
        target.refreshAsync();
    }
}
