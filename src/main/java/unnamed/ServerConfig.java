/*
 * Single shared instance holding connection settings that can be changed at runtime. By default it
 * allows 4 retries and uses host login.example over https; needsFallback reports when the current
 * host or scheme calls for a fallback.
 */
package unnamed;

import android.text.TextUtils;

public enum ServerConfig {
    INSTANCE;
    private int retryCount = 4;
    private String host = "login.example";
    private String scheme = "https";

    public int getRetryCount() {
        return retryCount;
    }

    public String getHost() {
        return host;
    }

    public String getScheme() {
        return scheme;
    }

    /**
     * True for an empty or null host, or for a scheme that is exactly "http"; the match is
     * case-sensitive, so "HTTP" gives false.
     */
    public boolean needsFallback() {
        return TextUtils.isEmpty(host) || TextUtils.equals(scheme, "http");
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }
}
