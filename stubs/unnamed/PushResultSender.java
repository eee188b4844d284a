// Stand-in for the push-service SDK's delivery report sender (not served here; callers name it in
// `unnamed`): the SDK reports each message's state to its push server; there is none here, so the
// report is logged.
package unnamed;

import android.content.Context;

public final class PushResultSender {

    private static final PushResultSender INSTANCE = new PushResultSender();

    private PushResultSender() {
    }

    public static PushResultSender getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * Sends a message state report (the JSON StateJsonBuilder builds); an empty one is dropped.
     */
    public void send(String state) {
        if (state != null && !state.isEmpty()) {
            Logger14.info("PushResultSender", state);
        }
    }
}
