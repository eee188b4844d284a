package unnamed;

/**
 * The page that hosts a still-image decode: shows a loading state while the image is decoded.
 */
public interface ScanHostView {

    void showLoading();

    void hideLoading();
}
