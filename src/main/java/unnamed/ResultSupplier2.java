/*
 * Supplies a single untyped value each time result() is called.
 */
package unnamed;

public interface ResultSupplier2 {
    Object result();
}
