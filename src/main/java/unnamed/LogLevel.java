package unnamed;

/**
 * Level of a log message, from VERBOSE to ERROR (MONITOR marks monitoring output), and of the
 * app's own log switch in {@link AppConfig}; OFF writes nothing.
 */
public enum LogLevel {
    VERBOSE,
    DEBUG,
    INFO,
    WARN,
    ERROR,
    MONITOR,
    OFF
}
