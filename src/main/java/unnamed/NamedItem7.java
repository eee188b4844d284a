/*
 * Adds a name getter to the ApiFunctionSupplier contract.
 */
package unnamed;

public interface NamedItem7 extends ApiFunctionSupplier {
    String getName();
}
