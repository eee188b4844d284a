// Stand-in for the WAuth SDK's ResultRequestService (vendor SDK, not served here; its
// OnWHResultDispatcherFragment is in the tree): the callback type of an activity-result request.
package cn.wh.auth.server;

import android.content.Intent;

public class ResultRequestService {

    /**
     * Receives the result of an Activity started for a result.
     */
    public interface Callback {
        void onActivityResult(int resultCode, Intent data);
    }
}
