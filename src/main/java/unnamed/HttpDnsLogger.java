package unnamed;

import com.meituan.android.httpdns.HttpDnsSettings;

public interface HttpDnsLogger {

    /**
     * Writes to standard output with the "HttpDnsService: " prefix, and only when
     * HttpDnsSettings.getInstance().isDebug() returns true.
     */
    HttpDnsLogger DEFAULT = new HttpDnsLogger() {
        @Override
        public void log(String str) {
            if (HttpDnsSettings.getInstance().isDebug()) {
                System.out.println("HttpDnsService: " + str);
            }
        }
    };

    void log(String str);
}
