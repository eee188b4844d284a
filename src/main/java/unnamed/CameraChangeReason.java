package unnamed;

/**
 * Why the camera changed, passed to camera listeners. Only NONE is given in this build.
 */
public enum CameraChangeReason {
    NONE
}
