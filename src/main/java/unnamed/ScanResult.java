package unnamed;

import com.google.zxing.BarcodeFormat;

/**
 * One scan's decoded text and the format of its code; the text is null or empty when nothing was decoded, the format
 * null when it is not known.
 */
public class ScanResult {
    private final String text;
    private final BarcodeFormat format;

    /** The size of the frame the code was read from. */
    public int imgHeight;
    public int imgWidth;

    /** True when several codes were read from the frame at once, each in results. */
    public boolean multiCode;
    public java.util.List<com.meituan.android.edfu.mbar.camera.decode.MBarResult> results;

    public ScanResult(String text) {
        this(text, null);
    }

    public ScanResult(String text, BarcodeFormat format) {
        this.text = text;
        this.format = format;
    }

    public String getText() {
        return text;
    }

    /** The format of the code, null when not known. */
    public BarcodeFormat getBarcodeFormat() {
        return format;
    }

    /** Same as {@link #getBarcodeFormat()}. */
    public BarcodeFormat getFormat() {
        return format;
    }

    /** The format's number (its place in ZXing's BarcodeFormat), -1 when not known. */
    public int getCodeFormat() {
        return format == null ? -1 : format.ordinal();
    }

    /** The format's name (QR_CODE, EAN_13, …), null when not known. */
    public String getFormatName() {
        return format == null ? null : format.name();
    }
}
