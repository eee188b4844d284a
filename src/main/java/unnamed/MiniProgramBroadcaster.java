/*
 * Handles fallback navigation and lifecycle broadcasts for a mini-program container activity.
 * handleFallback opens the fallback URL taken from the intent extra or the data query, then
 * finishes the activity. sendCreate and sendDestroy broadcast an action carrying the app id and
 * the launching intent's targetPath, posted to the main thread.
 */
package unnamed;

import com.meituan.mmp.lib.trace.TraceLogger;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public class MiniProgramBroadcaster {

    public static boolean handleFallback(Intent intent, Activity activity) {
        String fallbackUrl = intent.getStringExtra("fallbackUrl");
        // The query parameter is read only when the extra is empty, so the extra wins.
        if (TextUtils.isEmpty(fallbackUrl) && intent.getData() != null) {
            fallbackUrl = intent.getData().getQueryParameter("fallbackUrl");
        }
        try {
            if (!TextUtils.isEmpty(fallbackUrl)) {
                Intent target = new Intent();
                Uri targetUri = Uri.parse(fallbackUrl);
                // An http or https URL is wrapped as the url parameter of the in-app web page
                // link; other schemes are opened directly.
                if (fallbackUrl.startsWith("http")) {
                    Uri.Builder uriBuilder = Uri.parse("appscheme://www.app.example/web").buildUpon();
                    uriBuilder.appendQueryParameter("url", targetUri.toString());
                    target.setData(uriBuilder.build());
                } else {
                    target.setData(targetUri);
                }
                // Limiting the intent to this app's package keeps the fallback inside the app.
                target.setPackage(activity.getPackageName());
                activity.startActivity(target);
                TraceLogger.log("downgrade", fallbackUrl);
                activity.finish();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // False means no fallback was opened, either because no URL was found or because starting
        // it threw, and the activity is left running.
        return false;
    }

    public static void sendCreate(final Activity activity, final String appId) {
        final Intent intent = new Intent();
        intent.setAction("broadcast.action.mmp.create");
        notifyNative(activity, intent, appId);
    }

    public static void sendDestroy(final Activity activity, final String appId, String navigateBackNativeInfo) {
        final Intent intent = new Intent();
        intent.setAction("broadcast.action.mmp.destroy");
        if (!TextUtils.isEmpty(navigateBackNativeInfo)) {
            intent.putExtra("navigateBackNativeInfo", navigateBackNativeInfo);
        }
        notifyNative(activity, intent, appId);
    }

    private static void notifyNative(Activity activity, Intent intent, String appId) {
        intent.putExtra("appId", appId);
        final String targetPath = IntentExtrasUtils.getStringExtraOrQuery(activity.getIntent(), "targetPath");
        intent.putExtra("targetPath", targetPath);
        // The intent is fully filled before posting, and the broadcast is sent later on the main
        // thread.
        MainThreadExecutor2.instance.post(new Runnable() {
            @Override
            public void run() {
                TraceLogger.log("ContainerController",
                        String.format("notifyToNative appId:%s action:%s targetPath:%s", appId, intent.getAction(), targetPath));
                activity.sendBroadcast(intent);
            }
        });
    }
}
