/*
 * Forwards each click to EventHost.access$4800, passing the captured host and the clicked view.
 * Instances come only from of().
 */
package unnamed;

import android.view.View;

final class ClickForwarder3 implements View.OnClickListener {
    private final EventHost host;

    private ClickForwarder3(EventHost host) {
        this.host = host;
    }

    public static View.OnClickListener of(EventHost host) {
        return new ClickForwarder3(host);
    }

    @Override
    public void onClick(View view) {
        EventHost.access$4800(this.host, view);
    }
}
