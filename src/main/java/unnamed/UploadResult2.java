package unnamed;

/**
 * The result of a finished file upload: the address the uploaded file can be fetched from.
 */
public class UploadResult2 {
    private String url;

    /**
     * The uploaded file's address; null until an upload has finished.
     */
    public String getUrl() {
        return url;
    }
}
