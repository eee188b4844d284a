package unnamed;

/**
 * Posted on the event bus when the RN bridge has uploaded a picture; carries the uploaded
 * picture's address.
 */
public class ImageUploadedEvent {
    public final String url;

    public ImageUploadedEvent(String url) {
        this.url = url;
    }
}
