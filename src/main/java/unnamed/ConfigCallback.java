package unnamed;

/**
 * What the video player's engine configuration (FeatureConfig) asks the app about the viewer for its requests:
 * device id and user id; the city, app id and source id where the app knows them.
 */
public interface ConfigCallback {

    /** The device's id. */
    String getUUID();

    /** The logged-in user's id. */
    String getUserId();

    /** The city name, or "" when unknown. */
    default String getCityName() {
        return "";
    }

    /** The city name as the newer requests read it; the same as {@link #getCityName()} unless given. */
    default String getCityName2() {
        return getCityName();
    }

    /** The app's id, or 0 when unknown. */
    default int getAppId() {
        return 0;
    }

    /** The requests' source id, or 0 when unknown. */
    default int getSourceId() {
        return 0;
    }
}
