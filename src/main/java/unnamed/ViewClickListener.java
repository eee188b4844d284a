/*
 * Forwards each click on a view to EventHost.access$9600, together with the host and handler map
 * captured at creation.
 */
package unnamed;

import android.view.View;

import java.util.HashMap;

final class ViewClickListener implements View.OnClickListener {

    private final EventHost host;
    private final HashMap handlers;

    private ViewClickListener(EventHost host, HashMap handlers) {
        this.host = host;
        this.handlers = handlers;
    }

    /**
     * The constructor is private, so instances come only from here.
     */
    public static View.OnClickListener create(EventHost host, HashMap handlers) {
        return new ViewClickListener(host, handlers);
    }

    @Override
    public void onClick(View v) {
        EventHost.access$9600(host, handlers, v);
    }
}
