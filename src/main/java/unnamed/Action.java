/*
 * Callback interface with one no-argument run method that returns nothing.
 */
package unnamed;

public interface Action {

    void run();

}
