package unnamed;

import android.content.Context;

/**
 * What an event module registers with: the app's context and the dispatcher its events go out through.
 */
public class MsiContext {
    public final Context context;
    public final EventDispatcher5 dispatcher;

    public MsiContext(Context context, EventDispatcher5 dispatcher) {
        this.context = context;
        this.dispatcher = dispatcher;
    }
}
