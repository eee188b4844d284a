/*
 * One-method contract that turns a Request into a Response as a direct return value.
 */
package unnamed;

import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.Response;

public interface SyncNetworkCall {
    Response execSync(Request request);
}
