package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

/**
 * Hands the result of the capture page (its extras: result_url, result_type) on: back to the caller as the page's
 * result when the scan came from a mini-program page, else opens the code's link in the app.
 */
public final class ScanResultDispatcher {
    private static final String TAG = "ScanResultDispatcher";

    private ScanResultDispatcher() {
    }

    /**
     * @param param   the capture page's extras
     * @param fromMsc whether a mini-program page asked for the scan (the result goes back to it)
     * @param source  the scene the scan was opened from, handed on with the link ("" for none)
     */
    public static void dispatch(Bundle param, Activity activity, boolean fromMsc, String source) {
        String url = param == null ? null : param.getString("result_url");
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        if (fromMsc) {
            activity.setResult(Activity.RESULT_OK, new Intent().putExtras(param));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setPackage(activity.getPackageName());
        if (!TextUtils.isEmpty(source)) {
            intent.putExtra("source", source);
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no page for " + url, e);
        }
    }
}
