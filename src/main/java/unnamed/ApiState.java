package unnamed;

import android.content.Context;

/**
 * The state the APIs of one mini-program share.
 */
public class ApiState {
    private final Context context;
    private final String appId;

    public ApiState(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }
}
