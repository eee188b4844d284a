package unnamed;

/**
 * Told how the decode of a picked image ended.
 */
public interface ImageDecodeCallback {

    /** The image held a code. */
    void onImageDecoded(ScanResult result);

    /** The image could not be loaded. */
    void onImageLoadFailed();

    /** The image holds no readable code. */
    void onNoQrCodeFound();
}
