/*
 * Implements NumericState with fixed answers: level 0, never active, duration 0. setLevel ignores
 * its argument.
 */
package unnamed;

public class NoOpSampler implements NumericState {

    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public void setLevel(int level) {

    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public long getDuration() {
        return 0;
    }
}
