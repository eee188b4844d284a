/*
 * Implements UploadEndpoint with a private upload URL field that starts at a fixed default.
 */
package unnamed;

public class MvUploadConfig implements UploadEndpoint {
    private String uploadUrl = "https://mv.example/1/mv/upload.json";
}
