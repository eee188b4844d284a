/*
 * Channel2 implementation that forwards each log call to RmsLog at the matching level, gated by a
 * flag read from ConfigCenter.
 */
package unnamed;

public class LogPrinter2 implements Channel2 {

    private boolean logEnabled;


    public LogPrinter2() {
        loadConfig();
    }

    @Override
    public void log(LogLevel level, String format, Object... args) {
        // Only INFO is silenced when the flag is off. The other listed levels always go through,
        // and an unlisted level is dropped.
        if (!logEnabled && level == LogLevel.INFO) {
            return;
        }
        switch (level) {
            case DEBUG:
                RmsLog.debug(format, args);
                break;
            case INFO:
                RmsLog.info(format, args);
                break;
            default:
                break;
            case WARN:
                RmsLog.warn(format, args);
                break;
            case ERROR:
                RmsLog.error(format, args);
                break;
            case MONITOR:
                RmsLog.monitor(format, args);
                break;
            case VERBOSE:
                RmsLog.verbose(format, args);
                break;
        }
    }

    /**
     * This is public, so it can run again to pick up a changed flag. The flag defaults to false.
     */
    public void loadConfig() {
        logEnabled = ConfigCenter.getInstance().getBooleanInNamespace("rms_monitor_config",
                "rms_monitor_is_log_enable",
                false);
    }
}
