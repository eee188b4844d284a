package unnamed;

/**
 * Keeps which page is ready to show its guides: a page reports itself (with optional data) once
 * its content is shown.
 */
public final class GuidePriorityCenter {
    public static final GuidePriorityCenter INSTANCE = new GuidePriorityCenter();
    private PageType2 readyPage;
    private Object readyData;

    private GuidePriorityCenter() {
    }

    /** Records that the page of this type shows its content, with its data (may be null). */
    public void onPageReady(PageType2 pageType, Object data) {
        readyPage = pageType;
        readyData = data;
    }

    /** The page that reported ready last, or null before any did. */
    public PageType2 getReadyPage() {
        return readyPage;
    }

    /** The data the ready page reported, or null. */
    public Object getReadyData() {
        return readyData;
    }
}
