/*
 * Ignores null, replaces the URL with f.R1().R's result, and sets zip from f.R1().Q1() only if
 * unset.
 */
package unnamed;

import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.f;

public class RequestPreparer {
    public static void prepare(Request request) {
        if (request == null) {
            return;
        }
        request._internalUpdateUrl(f.R1().R(request.url()));
        if (!request.isZipSet()) {
            request._internalUpdateZip(f.R1().Q1() ? 1 : 0);
        }
    }
}
