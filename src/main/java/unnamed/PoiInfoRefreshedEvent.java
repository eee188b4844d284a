package unnamed;

/**
 * Posted on the app's event bus once a JS page has had the current store's information refreshed.
 */
public class PoiInfoRefreshedEvent {
}
