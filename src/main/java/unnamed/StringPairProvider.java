/*
 * Supplies two strings, read through getFirst and getSecond.
 */
package unnamed;

public interface StringPairProvider {
    String getFirst();
    String getSecond();
}
