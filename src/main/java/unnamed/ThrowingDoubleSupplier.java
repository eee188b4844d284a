/*
 * Supplies a double from code that may throw any Throwable, checked or not.
 */
package unnamed;

public interface ThrowingDoubleSupplier {
    double getDouble() throws Throwable;
}
