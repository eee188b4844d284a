/*
 * Declares a single operation that maps one string to another.
 */
package unnamed;

public interface StringTransformer {
    String transform(String original);
}
