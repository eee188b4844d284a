/*
 * NullPointerException subtype with no message; catching NullPointerException also catches it.
 */
package unnamed;

public class MissingValueException extends NullPointerException {
}
