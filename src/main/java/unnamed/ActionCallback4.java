/*
 * Declares a single no-argument callback whose execute method returns nothing.
 */
package unnamed;

public interface ActionCallback4 {
    void execute();
}
