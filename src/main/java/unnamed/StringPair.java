/*
 * Mutable pair of strings in public fields, with no validation and no equals override.
 */
package unnamed;

public class StringPair {
    public String first;
    public String second;
}
