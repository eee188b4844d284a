/*
 * Contract for objects that expose a string id and can be removed.
 */
package unnamed;

public interface Identifiable {
    String getId();

    void remove();
}
