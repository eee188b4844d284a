package unnamed;

/**
 * A code read from an image: its text and the name of its format (e.g. "QR_CODE"); null text when none was read.
 */
public class ScanCodeResult {
    private final String text;
    private final String format;

    public ScanCodeResult(String text, String format) {
        this.text = text;
        this.format = format;
    }

    public String getText() {
        return text;
    }

    public String getFormat() {
        return format;
    }
}
