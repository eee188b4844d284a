/*
 * Contract for objects exposing an integer id and a name.
 */
package unnamed;

public interface Identifiable2 {
    int getId();

    String getName();
}
