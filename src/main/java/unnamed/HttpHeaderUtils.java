/*
 * Looks up response headers by name without regard to case, and decides whether a response carries
 * a body from its method, status code, Content-Length and Transfer-Encoding.
 */
package unnamed;

import com.sankuai.meituan.retrofit2.Header;
import java.util.List;

public final class HttpHeaderUtils {
    public static String findHeaderValue(String str, List<Header> list) {
        // A null or empty name or list gives null, the same as a missing header; with duplicate
        // headers the first match wins.
        if (str == null || str.length() == 0 || list == null || list.isEmpty()) {
            return null;
        }
        for (Header httpHeader : list) {
            if (str.equalsIgnoreCase(httpHeader.getName())) {
                return httpHeader.getValue();
            }
        }
        return null;
    }

    public static boolean hasResponseBody(String str, HttpResponse2 httpResponse) {
        if ("HEAD".equals(str)) {
            return false;
        }
        int code = httpResponse.code();
        // Any status outside 100–199 other than 204 and 304 counts as having a body; for example,
        // 200 returns true here.
        if ((code < 100 || code >= 200) && code != 204 && code != 304) {
            return true;
        }
        // For a status that normally has no body, a parseable Content-Length or a chunked
        // Transfer-Encoding still counts as a body.
        return (getContentLength(httpResponse.headers()) != -1 || "chunked".equalsIgnoreCase(findHeaderValue("Transfer-Encoding", httpResponse.headers()))) ? true : false;
    }

    public static long getContentLength(List<Header> list) {
        return parseContentLength(findHeaderValue("Content-Length", list));
    }

    /**
     * A missing or non-numeric value gives -1, which hasResponseBody reads as no length.
     */
    private static long parseContentLength(String str) {
        if (str == null) {
            return -1;
        }
        try {
            return Long.parseLong(str);
        } catch (NumberFormatException unused) {
            return -1;
        }
    }
}
