package unnamed;

/**
 * A marker drawn on the map that can be animated: alpha, rotation, scale and position are written
 * per frame by the SDK's animators.
 */
public interface MapView extends MapMarker, ProgressContract {

    void setRotateAngle(float angle);

    void setScale(float scale);
}
