/*
 * Single-method callback receiving publish, defStart and defEnd when a range changes.
 */
package unnamed;

public interface PositionListener {
    void onRangeChanged(int publish, float defStart, float defEnd);
}
