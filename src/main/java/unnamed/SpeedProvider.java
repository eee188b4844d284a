/*
 * Supplies an int speed; implementers decide its units and range.
 */
package unnamed;

public interface SpeedProvider {
    int getSpeed();
}
