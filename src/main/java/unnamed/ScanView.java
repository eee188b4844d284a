package unnamed;

/**
 * The scan page as its presenters see it.
 */
public interface ScanView {

    /** Stops the animation of the scan frame. */
    void stopScanAnimation();
}
