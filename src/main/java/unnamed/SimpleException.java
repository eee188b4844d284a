/*
 * Checked exception with no message, cause or members of its own.
 */
package unnamed;

public final class SimpleException extends Exception {
}
