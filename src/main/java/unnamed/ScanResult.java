package unnamed;

/**
 * One scan's decoded text; null or empty when nothing was decoded.
 */
public class ScanResult {
    private final String text;

    public ScanResult(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
