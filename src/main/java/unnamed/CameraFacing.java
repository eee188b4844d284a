package unnamed;

/**
 * Which camera a camera view uses, by the page's name for it ("back", "front") and the system's
 * number for it (android.hardware.Camera.CameraInfo: 0 back, 1 front).
 */
public enum CameraFacing {
    BACK("back", 0),
    FRONT("front", 1);

    private final String name;
    private final int code;

    CameraFacing(String name, int code) {
        this.name = name;
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /** "front" gives FRONT; anything else, null included, gives BACK. */
    public static CameraFacing fromString(String facing) {
        return FRONT.name.equals(facing) ? FRONT : BACK;
    }
}
