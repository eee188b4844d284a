/*
 * Declares a callback that takes no arguments, returns nothing, and is run on demand.
 */
package unnamed;

public interface Action2 {

    void run();
}
