/*
 * Click listener that passes each clicked view, with the EventHost given to create, to
 * EventHost.access$5600; the private constructor leaves create as the only way to build one.
 */
package unnamed;

import android.view.View;

final class ClickForwarder implements View.OnClickListener {
    private final EventHost target;

    private ClickForwarder(EventHost eventHost) {
        this.target = eventHost;
    }

    public static View.OnClickListener create(EventHost eventHost) {
        return new ClickForwarder(eventHost);
    }

    @Override
    public void onClick(View view) {
        EventHost.access$5600(this.target, view);
    }
}
