package unnamed;

/**
 * A scan that could not be run as asked.
 */
public class ScanError extends Exception {
    public ScanError(String message) {
        super(message);
    }
}
