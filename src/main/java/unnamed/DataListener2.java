/*
 * Callbacks for exposure position changes, given a session, and for status changes, given a
 * config.
 */
package unnamed;

public interface DataListener2 {
    void onPositionUpdate(ExposureSession session);
    void onStatusUpdate(ExposureConfig config);
}
