/*
 * Callback that receives a PollingResult through onResponse.
 */
package unnamed;

import com.sankuai.ng.common.push.bean.PollingResult;

public interface ResponseCallback2 {

    void onResponse(PollingResult result);
}
