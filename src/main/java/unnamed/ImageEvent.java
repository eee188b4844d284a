package unnamed;

/**
 * Posted on the event bus when a table picture was picked, replaced or removed (empty url); type
 * is a {@link TableResourceType} code and position the index among the sub pictures.
 */
public class ImageEvent {
    private final String url;
    private final int type;
    private final int position;

    public ImageEvent(String url, int type, int position) {
        this.url = url;
        this.type = type;
        this.position = position;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }

    public int getPosition() {
        return position;
    }
}
