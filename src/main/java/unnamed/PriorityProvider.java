package unnamed;

/**
 * Gives the priority of a page's API calls from its page-view id and its container's name.
 */
public interface PriorityProvider {
    int getPriority(String pvId, String containerName);
}
