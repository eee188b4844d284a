package unnamed;

/**
 * A page's keyboard watcher: tells inputs the page's content height and window offset, and
 * notifies its listeners when the keyboard height changes.
 */
public interface KeyBoardProvider {

    /** Writes the page window's on-screen offset into location (x, y). */
    void fetchWindowOffset(int[] location);

    /** Returns the height of the page content. */
    int getContentHeight();

    /** Adds a listener of keyboard height changes. */
    void addListener(KeyBoardListener listener);

    /** Removes a listener added by {@link #addListener}. */
    void removeListener(KeyBoardListener listener);
}
