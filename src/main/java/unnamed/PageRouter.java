package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.react.bridge.Arguments;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Opens, closes and switches the app's pages for an MRN page: the pages are the live Activities, oldest first.
 */
public class PageRouter {

    /** The request code of the pages opened for a result, unless the options give "requestCode". */
    public static final int DEFAULT_REQUEST_CODE = 10086;

    /** Gives the Activity of the page that asks. */
    public interface ActivityProvider {
        Activity getActivity();
    }

    /** A request the router cannot carry out (no asking page, no url, no such page). */
    public static class RouterException extends RuntimeException {
        public RouterException(String message) {
            super(message);
        }
    }

    /** The app's link of its web page, to which the page's url is appended. */
    private static final String WEB_LINK = "erpbosspro://erp.example/webview?url=";

    private final ActivityProvider provider;

    /** Opens the web page of the (already encoded) url in the app's web page; nothing without an Activity or url. */
    public static void open(Activity activity, String encodedUrl) {
        if (activity == null || TextUtils.isEmpty(encodedUrl)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(WEB_LINK + encodedUrl));
        intent.setPackage(activity.getPackageName());
        activity.startActivity(intent);
    }

    public PageRouter(ActivityProvider provider) {
        this.provider = provider;
    }

    private Activity requireActivity() {
        Activity activity = provider.getActivity();
        if (activity == null || activity.isFinishing()) {
            throw new RouterException("no activity");
        }
        return activity;
    }

    /**
     * Opens the url as a page of the app for a result; params become the Intent's extras, options may give the
     * request code ("requestCode").
     */
    public void openUrl(String url, Map<String, Object> params, RequestOptions options) {
        if (TextUtils.isEmpty(url)) {
            throw new RouterException("url is empty");
        }
        Activity activity = requireActivity();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setPackage(activity.getPackageName());
        if (params != null) {
            Bundle extras = Arguments.toBundle(BundleUtil.toWritableMap(params));
            if (extras != null) {
                intent.putExtras(extras);
            }
        }
        activity.startActivityForResult(intent, requestCode(options));
    }

    private static int requestCode(RequestOptions options) {
        Object code = options == null ? null : options.get("requestCode");
        return code instanceof Number ? ((Number) code).intValue() : DEFAULT_REQUEST_CODE;
    }

    /** Closes the asking page; resultData (may be null) becomes the extras of its RESULT_OK result. */
    public void close(Map<String, Object> resultData) {
        Activity activity = requireActivity();
        if (resultData != null) {
            Intent data = new Intent();
            Bundle extras = Arguments.toBundle(BundleUtil.toWritableMap(resultData));
            if (extras != null) {
                data.putExtras(extras);
            }
            activity.setResult(Activity.RESULT_OK, data);
        }
        activity.finish();
    }

    /**
     * Switches to the open page of the id by closing the pages above it; the url, params and options describe the
     * page as the caller knows it. Returns the page, null when the id names no open page.
     */
    public ActivityInfo2 switchTo(String id, String url, Map<String, Object> params, RequestOptions options) {
        List<ActivityInfo2> containers = getContainers();
        int index = -1;
        for (int i = 0; i < containers.size(); i++) {
            if (TextUtils.equals(containers.get(i).id, id)) {
                index = i;
            }
        }
        if (index < 0) {
            return null;
        }
        for (int i = containers.size() - 1; i > index; i--) {
            Activity above = containers.get(i).getActivity();
            if (above != null && !above.isFinishing()) {
                above.finish();
            }
        }
        return containers.get(index);
    }

    /** The open pages, oldest first. */
    public List<ActivityInfo2> getContainers() {
        List<ActivityInfo2> containers = new ArrayList<>();
        for (Activity activity : new ArrayList<>(ActivityTracker4.getActivities())) {
            if (!activity.isFinishing()) {
                containers.add(new ActivityInfo2(activity));
            }
        }
        return containers;
    }
}
