package unnamed;

/**
 * Releasable Interface.
 */
public interface Releasable {
    /**
     * Callback invoked when the implementing object is released.
     */
    void onRelease();
}
