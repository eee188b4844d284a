/*
 * Hostname verifier pinned to one host, with equality based on that host string.
 */
package unnamed;

import android.text.TextUtils;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class HostnameMatcher implements HostnameVerifier {

    public String host;

    public HostnameMatcher(String host) {
        this.host = host;
    }

    @Override
    public boolean equals(Object obj) {
        // A null or empty host on either side makes equals return false, even when an instance is
        // compared with itself.
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        if (obj instanceof HostnameMatcher) {
            String objHost = ((HostnameMatcher) obj).host;
            if (TextUtils.isEmpty(objHost)) {
                return false;
            }
            return host.equals(objHost);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return host == null ? 0 : host.hashCode();
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        // The hostname argument is ignored; the session is checked against the stored host using
        // the platform's default verifier.
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(host, session);
    }
}
