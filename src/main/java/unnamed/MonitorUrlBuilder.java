/*
 * Asks the RmsReporter storage client to put url under rms-monitor for env, returning the joined
 * bucket URL on success and an empty string otherwise.
 */
package unnamed;

public final class MonitorUrlBuilder {

    static String buildMonitorUrl(String env, String url) {
        if (RmsReporter.getInstance().getReporterConfig().getStorageClient().putObject(env, "rms-monitor", url)) {
            return String.format("%s/%s/%s", "http://s3plus.example/v1/mss_BUCKET_ID_PLACEHOLDER", "rms-monitor", url);
        }
        return "";
    }
}
