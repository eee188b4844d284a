/*
 * Specializes HolderBase for DelayedTask and always passes false to its constructor.
 */
package unnamed;

public final class UteHolder extends HolderBase<DelayedTask> {
    public UteHolder() {
        super(false);
    }
}
