package unnamed;

/**
 * Adds a suppressed exception to a throwable.
 */
abstract class ThrowableSuppressor {
    /** Records element as suppressed by receiver. */
    public void addSuppressed(Throwable receiver, Throwable element) {
        receiver.addSuppressed(element);
    }
}
