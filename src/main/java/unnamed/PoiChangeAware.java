package unnamed;

/**
 * Marks a report tab page that follows store changes: when the merchant changes while such a page
 * shows, its container publishes "onPoiHasChanged" to the web pages.
 */
public interface PoiChangeAware {
}
