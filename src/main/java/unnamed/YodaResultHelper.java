/*
 * Base class holding a YodaResult callback, plus the application context and a weak reference to
 * the activity. When the activity is null, both of those stay null. The weak reference does not
 * keep the activity reachable.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.meituan.android.yoda.bean.YodaResult;

import java.lang.ref.WeakReference;

abstract class YodaResultHelper {
    private Context appContext;
    protected RetrofitCallback3<YodaResult> callback;
    private WeakReference<FragmentActivity> activityRef = null;

    protected YodaResultHelper(FragmentActivity activity, RetrofitCallback3<YodaResult> callback) {
        if (activity != null) {
            this.appContext = activity.getApplicationContext();
            this.activityRef = new WeakReference<>(activity);
        }
        this.callback = callback;
    }
}
