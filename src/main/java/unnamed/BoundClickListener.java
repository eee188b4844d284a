/*
 * Click listener that forwards each click, with its view, to the ScheduledTask it was created for
 * through ScheduledTask.access$5300.
 */
package unnamed;

import android.view.View;

final class BoundClickListener implements View.OnClickListener {
    private final ScheduledTask owner;

    private BoundClickListener(ScheduledTask cardTaskBlock) {
        this.owner = cardTaskBlock;
    }

    public static View.OnClickListener create(ScheduledTask cardTaskBlock) {
        return new BoundClickListener(cardTaskBlock);
    }

    @Override
    public void onClick(View view) {
        ScheduledTask.access$5300(this.owner, view);
    }
}
