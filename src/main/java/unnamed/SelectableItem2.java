/*
 * List item with view type 28 that counts as idle when its status is -1 and as settled when its
 * status is 0 or 1.
 */
package unnamed;

public class SelectableItem2 extends StatusCounterBase {

    @Override
    public int getViewType() {
        return 28;
    }

    @Override
    public boolean isIdle() {
        return status == -1;
    }

    @Override
    public boolean isSettled() {
        return status == 0 || status == 1;
    }
}
