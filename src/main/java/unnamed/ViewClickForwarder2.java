/*
 * Adapts an EventHost into a View.OnClickListener, so each click passes the owner and the clicked
 * view to a static EventHost method.
 */
package unnamed;

import android.view.View;

final class ViewClickForwarder2 implements View.OnClickListener {

    private final EventHost owner;

    private ViewClickForwarder2(EventHost owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create2(EventHost owner) {
        return new ViewClickForwarder2(owner);
    }

    @Override
    public void onClick(View view) {
        EventHost.access$4100(this.owner, view);
    }
}
