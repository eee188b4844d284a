/*
 * Mutable settings for choosing network hosts: an enabled switch, active and fallback host names,
 * debug and auto-switch flags, and a cache lifetime. Two lookup methods map an integer code to a
 * fixed host name for two channels. Each falls back to a default name for codes it does not list.
 */
package unnamed;

public class NetworkHostConfig {

    private boolean enabled = false;
    private String activeHost = "";
    private boolean debug = false;
    private String fallbackHost = "";
    /**
     * Three days in milliseconds: 3 × 24 × 60 × 60 × 1000 = 259,200,000, computed in long from the
     * first factor on.
     */
    private long cacheExpiryMillis = 3L * 24 * 60 * 60 * 1000L;
    private boolean autoSwitch = true;

    public NetworkHostConfig() {
    }

    public String getActiveHost() {
        return activeHost;
    }

    /**
     * Codes 10, 1 and 16 have their own hosts; any other code, including 17, gets the default.
     */
    public String getMquicHost(int host) {
        return switch (host) {
            case 10 -> "mquic-10.example";
            case 1 -> "mquic-1.example";
            case 16 -> "mquic-16.example";
            default -> "mquic-default.example";
        };
    }

    /**
     * Several codes share one host here, such as 16 and 17, 11 and 15, and 515 through 518, while
     * 552 has its own.
     */
    public String getSharkHost(int host) {
        return switch (host) {
            case 10 -> "shark-10.example";
            case 1 -> "shark-1.example";
            case 16, 17 -> "shark-16.example";
            case 11, 15 -> "shark-11.example";
            case 515, 516, 517, 518 -> "shark-515.example";
            case 552 -> "shark-552.example";
            default -> "shark-default.example";
        };
    }

    public long getCacheExpiryMillis() {
        return cacheExpiryMillis;
    }

    public String getFallbackHost() {
        return fallbackHost;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isAutoSwitch() {
        return autoSwitch;
    }

    public void setActiveHost(String activeHost) {
        this.activeHost = activeHost;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setCacheExpiryMillis(long cacheExpiryMillis) {
        this.cacheExpiryMillis = cacheExpiryMillis;
    }

    public void setFallbackHost(String fallbackHost) {
        this.fallbackHost = fallbackHost;
    }

    public void setAutoSwitch(boolean autoSwitch) {
        this.autoSwitch = autoSwitch;
    }
}
