package unnamed;

/**
 * App-wide values kept in memory: the last location handed to {@link LocalDataManager#saveLocation}.
 */
public class AppConfig3 {

    /** Longitude of the last saved location; 0 before any location or after a null one. */
    public static volatile double x;

    /** Latitude of the last saved location; 0 before any location or after a null one. */
    public static volatile double y;
}
