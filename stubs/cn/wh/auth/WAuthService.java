// Stand-in for the WAuth SDK's WAuthService (vendor SDK, not served here). The authentication app
// cannot be reached here, so a request fails at once: the user is told, and a calling Activity is
// finished with RESULT_CANCELED.
package cn.wh.auth;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import cn.wh.auth.bean.WParams;

public class WAuthService {

    private final Context context;
    private final WParams params;

    public WAuthService(Context context, WParams params) {
        this.context = context;
        this.params = params;
    }

    /**
     * Starts the authentication; here it reports that the service is not available.
     */
    public void getAuthFromIntent() {
        Toast.makeText(context, "认证服务不可用", Toast.LENGTH_SHORT).show();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
        }
    }
}
