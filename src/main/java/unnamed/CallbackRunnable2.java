/*
 * Wraps an EventHost and an argument map so that running it later passes both to
 * EventHost.dispatch; create is the only way to build one.
 */
package unnamed;

import java.util.HashMap;

final class CallbackRunnable2 implements Runnable {
    private final EventHost target;
    private final HashMap arguments;

    private CallbackRunnable2(EventHost target, HashMap arguments) {
        this.target = target;
        this.arguments = arguments;
    }

    public static Runnable create(EventHost target, HashMap arguments) {
        return new CallbackRunnable2(target, arguments);
    }

    @Override
    public void run() {
        EventHost.dispatch(target, arguments);
    }
}
