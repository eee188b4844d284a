package unnamed;

/**
 * Privacy tokens under which the scan pages ask for the camera and the photo album.
 */
public class ScanPrivacyTokens {
    /** This build's choice: the tree states no token value for the scan pages. */
    private static final String CAMERA_TOKEN = "scan-camera";
    /** This build's choice: the tree states no token value for the scan pages. */
    private static final String ALBUM_TOKEN = "scan-album";

    private ScanPrivacyTokens() {
    }

    public static String getCameraToken() {
        return CAMERA_TOKEN;
    }

    public static String getAlbumToken() {
        return ALBUM_TOKEN;
    }
}
