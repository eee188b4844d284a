/*
 * Supplies a string on demand through getText.
 */
package unnamed;

public interface TextSupplier {
    String getText();
}
