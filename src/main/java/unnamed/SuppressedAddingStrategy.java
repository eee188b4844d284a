/*
 * Attaches one exception as suppressed to another through Throwable.addSuppressed.
 */
package unnamed;

final class SuppressedAddingStrategy extends ThrowableSuppressor {
    @Override
    public final void addSuppressed(Throwable receiver, Throwable element) {
        //noinspection ConstantConditions
        receiver.addSuppressed(element);
    }
}
