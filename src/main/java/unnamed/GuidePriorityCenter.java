package unnamed;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Keeps which page is ready to show its guides (a page reports itself, with optional data, once
 * its content is shown) and which guides were shown.
 */
public final class GuidePriorityCenter {
    public static final GuidePriorityCenter INSTANCE = new GuidePriorityCenter();
    private PageType2 readyPage;
    private Object readyData;
    private final Set<String> shown = new CopyOnWriteArraySet<>();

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

    /** Records that the guide of this priority was shown on the page of this container type. */
    public void markShown(ReportPageType priorityId, PageType2 containerId, Object data) {
        shown.add(priorityId + "/" + containerId);
    }

    /** Whether markShown recorded the guide of this priority on this container. */
    public boolean isShown(ReportPageType priorityId, PageType2 containerId) {
        return shown.contains(priorityId + "/" + containerId);
    }
}
