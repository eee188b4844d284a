package unnamed;

/**
 * Level of the app's own log switch in {@link AppConfig}; OFF writes nothing.
 */
public enum LogLevel {
    OFF
}
