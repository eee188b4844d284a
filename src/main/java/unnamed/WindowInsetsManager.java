package unnamed;

/**
 * Keeps a page's system bar in step with the window: told whether the window reserves a top inset
 * for the status bar.
 */
public interface WindowInsetsManager {

    void setHasTopInset(boolean hasTopInset);
}
