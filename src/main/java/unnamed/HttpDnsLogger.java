package unnamed;

import com.meituan.android.httpdns.e;

public interface HttpDnsLogger {

    /**
     * Writes to standard output with the "HttpDnsService: " prefix, and only when e.i().d()
     * returns true.
     */
    HttpDnsLogger DEFAULT = new HttpDnsLogger() {
        @Override
        public void log(String str) {
            if (e.i().d()) {
                System.out.println("HttpDnsService: " + str);
            }
        }
    };

    void log(String str);
}
