/*
 * Forwards each click on a view to its owning ScheduledTask by passing that task and the clicked
 * view to ScheduledTask.access$5100.
 */
package unnamed;

import android.view.View;

final class ClickForwarder2 implements View.OnClickListener {

    private final ScheduledTask owner;

    private ClickForwarder2(ScheduledTask owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(ScheduledTask owner) {
        return new ClickForwarder2(owner);
    }

    @Override
    public void onClick(View view) {
        ScheduledTask.access$5100(owner, view);
    }
}
