/*
 * Gives callers a single helper that always throws a plain RuntimeException with no message.
 */
package unnamed;

public class ThrowingStub {
    public static void throwUnsupported() {
        throw new RuntimeException();
    }
}
