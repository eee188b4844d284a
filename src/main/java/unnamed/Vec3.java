/*
 * Read-only access to the three double coordinates of a point or vector.
 */
package unnamed;

public interface Vec3 {
    double getX();

    double getY();

    double getZ();
}
