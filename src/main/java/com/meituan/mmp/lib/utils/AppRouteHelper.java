/*
 * Tells other parts of the app, by broadcast, when a container activity for an app id is created
 * or destroyed, and redirects to a fallback URL when a launch has to be downgraded. Both broadcast
 * senders build an Intent with their own action and pass it to sendContainerBroadcast. That method
 * adds the app id and the targetPath taken from the activity's launching intent, then sends the
 * broadcast from the task executor. handleFallbackUrl starts a replacement activity inside the
 * app's own package and finishes the current activity.
 */
package com.meituan.mmp.lib.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.mmp.lib.executor.ExecutorManager;
import com.meituan.mmp.lib.trace.TraceLogger;

public class AppRouteHelper {

    public static void sendCreateBroadcast(final Activity activity, final String appId) {
        final Intent intent = new Intent();
        intent.setAction("broadcast.action.mmp.create");

        sendContainerBroadcast(activity, intent, appId);
    }

    public static void sendDestroyBroadcast(final Activity activity, final String appId, final String navigateBackNativeInfo) {
        final Intent intent = new Intent();
        intent.setAction("broadcast.action.mmp.destroy");
        // The extra is attached only when non-empty, so receivers find it absent rather than
        // empty.
        if (!TextUtils.isEmpty(navigateBackNativeInfo)) {
            intent.putExtra("navigateBackNativeInfo", navigateBackNativeInfo);
        }

        sendContainerBroadcast(activity, intent, appId);
    }


    /**
     * targetPath is read from the activity's current launching intent on the calling thread. Only
     * the trace log and sendBroadcast run later on the executor, so the caller does not block on
     * them.
     */
    private static void sendContainerBroadcast(final Activity activity, final Intent intent, final String appId) {
        intent.putExtra("appId", appId);
        final String targetPath = IntentUtils.getStringExtra(activity.getIntent(), "targetPath");
        intent.putExtra("targetPath", targetPath);

        ExecutorManager.taskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                TraceLogger.info("ContainerController", String.format("notifyToNative appId:%s action:%s targetPath:%s", appId, intent.getAction(), targetPath));
                activity.sendBroadcast(intent);
            }
        });
    }

    /**
     * Returns true only when a fallback URL was found and the redirect activity started. Any
     * exception while parsing or starting is printed and gives false, which leaves the current
     * activity open.
     */
    public static boolean handleFallbackUrl(Intent intent, Activity activity) {
        String fallbackUrl = intent.getStringExtra("fallbackUrl");
        // The intent extra takes priority; the data URI's query parameter is read only when that
        // extra is missing or empty.
        if (TextUtils.isEmpty(fallbackUrl) && intent.getData() != null) {
            fallbackUrl = intent.getData().getQueryParameter("fallbackUrl");
        }

        try {
            if (!TextUtils.isEmpty(fallbackUrl)) {
                final Intent webIntent = new Intent();
                Uri uri = Uri.parse(fallbackUrl);
                // Addresses starting with "http" are wrapped as the url query parameter of a fixed
                // in-app web page URI. Any other scheme becomes the intent data directly.
                if (fallbackUrl.startsWith("http")) {
                    Uri.Builder uriBuilder = Uri.parse("exampleapp://www.app.example/web").buildUpon();
                    uriBuilder.appendQueryParameter("url", uri.toString());
                    webIntent.setData(uriBuilder.build());
                } else {
                    webIntent.setData(uri);
                }
                // Pinning the package keeps the redirect inside this app instead of letting other
                // apps resolve the URI.
                webIntent.setPackage(activity.getPackageName());
                activity.startActivity(webIntent);

                TraceLogger.warn("downgrade", fallbackUrl);
                // The activity is finished only after startActivity returned without throwing.
                activity.finish();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
