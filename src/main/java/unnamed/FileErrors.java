package unnamed;

/**
 * The code is ignored, so unknown values still get a message.
 */
public class FileErrors {
    /**
     * Returns the same generic message for every error code.
     */
    public static String getErrorMessage(int code) {
        return "File error";
    }
}
