/*
 * Creates an Action from an Input, where Input is an empty marker interface.
 */
package unnamed;

public interface ActionFactory {
    interface Input {
    }

    Action create(Input input);
}
