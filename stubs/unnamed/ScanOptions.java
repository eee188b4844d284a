// Stand-in for the scanner SDK's scan-page options (the app key the page scans for), which no registry serves.
package unnamed;

/**
 * The options of a scan page; build them with {@link Builder}.
 */
public class ScanOptions {
    private final String appKey;

    private ScanOptions(Builder builder) {
        this.appKey = builder.appKey;
    }

    public String getAppKey() {
        return appKey;
    }

    public static class Builder {
        private String appKey;

        public Builder appKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public ScanOptions build() {
            return new ScanOptions(this);
        }
    }
}
