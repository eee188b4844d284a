/*
 * Mutable holder for two strings; both fields start as null.
 */
package unnamed;

public class StringPair2{
    public String first, second;
}
