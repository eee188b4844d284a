/*
 * Declares a settable int level, an active flag and a long duration.
 */
package unnamed;

public interface NumericState {
    int getLevel();

    void setLevel(int i);

    boolean isActive();

    long getDuration();
}
