/*
 * Declares a single no-argument action that runs through execute.
 */
package unnamed;

public interface Executable {

    void execute();

}
