package unnamed;

/**
 * Event-bus event asking the pages that show the store title (main, home, report, mine) to rebuild
 * it; it carries no data.
 */
public final class TitleRefreshEvent {
}
