/*
 * Contract for measuring a distance between two strings and finding one string inside another.
 */
package unnamed;

public interface StringMetrics {
    int distance(String first, String second);

    int indexOf(String first, String second);
}
