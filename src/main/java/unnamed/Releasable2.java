/*
 * Declares a single dispose method for objects that can be disposed.
 */
package unnamed;

public interface Releasable2 {
    void dispose();
}
