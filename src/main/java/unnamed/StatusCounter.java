/*
 * Fixes capacity at 16 and reads the inherited state: 0 means empty, and 1 or 2 means partial.
 */
package unnamed;

public class StatusCounter extends StatusCounterBase {

    @Override
    public int getCapacity() {
        return 16;
    }

    @Override
    public boolean isEmptyState() {
        return state == 0;
    }

    @Override
    public boolean isPartial() {
        return state == 1 || state == 2;
    }
}
