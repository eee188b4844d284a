/*
 * A Runnable that, when run, passes its stored EventHost to EventHost.access$5700, so the call can
 * be posted or scheduled.
 */
package unnamed;

final class ForwardingRunnable2 implements Runnable {
    private final EventHost target;

    private ForwardingRunnable2(EventHost target) {
        this.target = target;
    }

    public static Runnable create(EventHost target) {
        return new ForwardingRunnable2(target);
    }

    @Override
    public void run() {
        EventHost.access$5700(this.target);
    }
}
