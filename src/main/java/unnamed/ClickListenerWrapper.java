/*
 * Wraps a host and a map as a click listener. Each click forwards the stored host, the stored map
 * and the clicked view to EventHost.access$5400, so the listener holds no state of its own beyond
 * these two references.
 */
package unnamed;

import android.view.View;

import java.util.HashMap;

final class ClickListenerWrapper implements View.OnClickListener {

    private final EventHost owner;
    private final HashMap extras;

    private ClickListenerWrapper(EventHost host, HashMap map) {
        owner = host;
        extras = map;
    }

    public static View.OnClickListener create(EventHost host, HashMap map) {
        return new ClickListenerWrapper(host, map);
    }

    @Override
    public void onClick(View v) {
        EventHost.access$5400(owner, extras, v);
    }
}
