package unnamed;

/**
 * A Bluetooth scan refused because the location permission it needs is not granted.
 */
public class PermissionDeniedException extends ErrorCodeException4 {

    public PermissionDeniedException() {
        // Code 1010 is this build's choice: the tree states no code for a denied permission (the
        // other scan failures use 1020, 1030, 1070 and 2000).
        super(1010, "location permission denied");
    }
}
