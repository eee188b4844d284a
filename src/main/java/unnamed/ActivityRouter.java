package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseFragment;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Map;

/**
 * Opens the app's links ({@code erpbosspro://<any host>/<path>?<query>}, the host is free). The
 * path is looked up in the route table (RouteRegistry.routes): an Activity is started by Intent, with the
 * link as its data and the query as string extras; a Fragment is started on the calling page
 * with {@code startPage}, with the query as its arguments (a caller that is no page hands the link
 * to UriProxyActivity, which hosts it). An http(s) link opens in the web page
 * ({@code /webview?url=}). Each host argument may be an Activity, a Fragment, a page
 * ({@link BaseView}), a View or a Context.
 * <p>
 * The route table and the proxy Activity are looked up by name, so that this class (which the
 * base pages use) does not depend on every page of the table being built.
 */
public class ActivityRouter {
    private static final String TAG = "ActivityRouter";

    /**
     * Result extra that pages opened for a result hand back (a JSON string).
     */
    public static final String KEY_RESULT_DATA = "resultData";

    /**
     * Set on the Intent of an Activity opened for a result, so that the page knows it should
     * hand a result back (see {@link #tryFinishWithResult}).
     */
    public static final String KEY_FOR_RESULT = "router_for_result";

    private static final String RESULT_FRAGMENT_TAG = "router_result_fragment";

    private static final String ROUTE_TABLE = "unnamed.RouteRegistry";

    private static final String PROXY_ACTIVITY = "com.sankuai.ngboss.app.router.UriProxyActivity";

    private static Map<String, Class> routes;

    /**
     * Called with the result code and data of a page opened for a result.
     */
    public interface ResultCallback {
        void onResult(int resultCode, @Nullable Intent data);
    }

    /**
     * Called with the {@link #KEY_RESULT_DATA} string of a page opened for a result, when it
     * returned one.
     */
    public interface StringResultCallback {
        void onResult(String result);
    }

    /**
     * Opens the link. Returns false when it names no page.
     */
    public static boolean open(Object host, String url) {
        return open(host, url, null);
    }

    /**
     * Opens the link; the extras of {@code extras} (may be null) go along with it.
     */
    public static boolean open(Object host, String url, @Nullable Intent extras) {
        return launch(host, url, extras, -1);
    }

    public static boolean openUrl(Object host, String url) {
        return open(host, url);
    }

    public static boolean openScheme(Object host, String url) {
        return open(host, url);
    }

    public static boolean openUri(Object host, Object uri) {
        return open(host, uri == null ? null : uri.toString());
    }

    public static boolean route(Object host, String url) {
        return open(host, url);
    }

    public static boolean navigate(Object host, String url) {
        return open(host, url);
    }

    public static boolean jump(Object host, String url) {
        return open(host, url);
    }

    public static boolean start(Object host, String url) {
        return open(host, url);
    }

    public static boolean start(Object host, String url, @Nullable Intent extras) {
        return open(host, url, extras);
    }

    /**
     * Opens the link from an Activity; the bundle (may be null) goes along as extras.
     */
    public static boolean routeFromActivity(Activity activity, String url, @Nullable Bundle extras) {
        Intent intent = null;
        if (extras != null) {
            intent = new Intent();
            intent.putExtras(extras);
        }
        return open(activity, url, intent);
    }

    /**
     * Opens the link for a result: the host's onActivityResult gets {@code requestCode}.
     */
    public static boolean startForResult(Object host, String url, @Nullable Intent extras, int requestCode) {
        return launch(host, url, extras, requestCode);
    }

    public static boolean openForResult(Object host, String url, @Nullable Intent extras, int requestCode) {
        return startForResult(host, url, extras, requestCode);
    }

    public static boolean startPageForResult(Object host, String url, @Nullable Intent extras, int requestCode) {
        return startForResult(host, url, extras, requestCode);
    }

    /**
     * Opens the link for a result and hands the result code and data to the callback.
     */
    public static boolean openUrlForResult(Object host, String url, ResultCallback callback) {
        FragmentActivity activity = fragmentActivityOf(host);
        if (activity == null) {
            return open(host, url);
        }
        ResultFragment fragment = ResultFragment.attach(activity);
        fragment.callback = callback;
        return launch(fragment, url, null, ResultFragment.REQUEST_CODE);
    }

    /**
     * Opens the link for a result and hands the returned {@link #KEY_RESULT_DATA} string to the
     * callback (only when the page returned OK with one).
     */
    public static boolean jumpForResult(Object host, String url, StringResultCallback callback) {
        return openUrlForResult(host, url, (resultCode, data) -> {
            String result = getResultData(data);
            if (resultCode == Activity.RESULT_OK && !TextUtils.isEmpty(result)) {
                callback.onResult(result);
            }
        });
    }

    public static boolean openUrlForResult(Object host, String url, StringResultCallback callback) {
        return jumpForResult(host, url, callback);
    }

    /**
     * Opens the link in the slide-up panel ({@code /slideModal?url=}); a slide-modal link opens
     * as it is.
     */
    public static boolean startSlideModalUrl(Object host, Object uri) {
        String url = uri == null ? null : uri.toString();
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri parsed = Uri.parse(url);
        if ("/slideModal".equals(parsed.getPath())) {
            return open(host, url);
        }
        return open(host, "erpbosspro://erp.example/slideModal?url=" + encode(url));
    }

    /**
     * The result string a page handed back, or null.
     */
    @Nullable
    public static String getResultData(@Nullable Intent data) {
        return data == null ? null : data.getStringExtra(KEY_RESULT_DATA);
    }

    @Nullable
    public static String getResult(@Nullable Intent data) {
        return getResultData(data);
    }

    /**
     * Gives the router the first say when a page wants to go back: when the page's Activity was
     * opened for a result by this router, it hands {@code resultCode} back and closes, and true is
     * returned (the page does nothing more); otherwise false.
     */
    public static boolean shouldBlock(@Nullable BaseView holder, int resultCode) {
        return holder != null && tryFinishWithResult(holder, resultCode);
    }

    /**
     * When the page's Activity was opened for a result by this router, sets the result and
     * finishes it, and returns true; otherwise returns false and does nothing.
     */
    public static boolean tryFinishWithResult(Object page, int resultCode) {
        Activity activity = activityOf(page);
        if (activity == null || activity.getIntent() == null
                || !activity.getIntent().getBooleanExtra(KEY_FOR_RESULT, false)) {
            return false;
        }
        activity.setResult(resultCode);
        activity.finish();
        return true;
    }

    /**
     * The address a tab or route points at: a relative address is resolved against the app's web
     * host.
     */
    public static String resolveUrl(String url, @Nullable Uri request) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        if (!TextUtils.isEmpty(uri.getScheme())) {
            return url;
        }
        String host = RuntimeEnv.ins().getBizH5Host();
        if (TextUtils.isEmpty(host)) {
            host = RuntimeEnv.ins().getHost();
        }
        if (host.endsWith("/") && url.startsWith("/")) {
            return host + url.substring(1);
        }
        return url.startsWith("/") || host.endsWith("/") ? host + url : host + "/" + url;
    }

    /**
     * Carries the route's own query parameters (all but url and notitlebar) over to the address,
     * where it does not have them already.
     */
    public static String rewriteUrl(String url, @Nullable Uri request) {
        if (TextUtils.isEmpty(url) || request == null) {
            return url;
        }
        Uri target = Uri.parse(url);
        Uri.Builder builder = target.buildUpon();
        boolean changed = false;
        for (String key : request.getQueryParameterNames()) {
            if ("url".equals(key) || "notitlebar".equals(key) || target.getQueryParameter(key) != null) {
                continue;
            }
            builder.appendQueryParameter(key, request.getQueryParameter(key));
            changed = true;
        }
        return changed ? builder.build().toString() : url;
    }

    /**
     * Opens the link; requestCode -1 means no result is wanted.
     */
    private static boolean launch(Object host, String url, @Nullable Intent extras, int requestCode) {
        if (TextUtils.isEmpty(url)) {
            ELog.warn(TAG, "empty url");
            return false;
        }
        Uri uri = Uri.parse(url.trim());
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            uri = Uri.parse("erpbosspro://erp.example/webview?url=" + encode(url.trim()));
        }
        Class target = routeOf(uri.getPath());
        if (target == null) {
            ELog.warn(TAG, "no route for " + url);
            return false;
        }
        Bundle query = new Bundle();
        for (String key : uri.getQueryParameterNames()) {
            query.putString(key, uri.getQueryParameter(key));
        }
        if (extras != null && extras.getExtras() != null) {
            query.putAll(extras.getExtras());
        }
        if (Activity.class.isAssignableFrom(target)) {
            return startActivity(host, target, uri, query, requestCode);
        }
        if (BaseFragment.class.isAssignableFrom(target)) {
            return startFragment(host, target, uri, query, requestCode);
        }
        ELog.warn(TAG, "route " + uri.getPath() + " is no page: " + target.getName());
        return false;
    }

    private static boolean startActivity(Object host, Class target, Uri uri, Bundle query, int requestCode) {
        Context context = contextOf(host);
        if (context == null) {
            return false;
        }
        Intent intent = new Intent(context, target);
        intent.setData(uri);
        intent.putExtras(query);
        if (requestCode < 0) {
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        }
        intent.putExtra(KEY_FOR_RESULT, true);
        if (host instanceof Fragment) {
            ((Fragment) host).startActivityForResult(intent, requestCode);
            return true;
        }
        Activity activity = activityOf(host);
        if (activity == null) {
            return false;
        }
        activity.startActivityForResult(intent, requestCode);
        return true;
    }

    @SuppressWarnings("unchecked")
    private static boolean startFragment(Object host, Class target, Uri uri, Bundle query, int requestCode) {
        BaseView page = pageOf(host);
        if (page == null) {
            // No page to start it on: the proxy Activity hosts it.
            Context context = contextOf(host);
            if (context == null) {
                return false;
            }
            Intent intent = new Intent();
            intent.setClassName(context, PROXY_ACTIVITY);
            intent.setData(uri);
            intent.putExtras(query);
            if (requestCode >= 0) {
                intent.putExtra(KEY_FOR_RESULT, true);
                if (host instanceof Fragment) {
                    ((Fragment) host).startActivityForResult(intent, requestCode);
                    return true;
                }
                Activity activity = activityOf(host);
                if (activity == null) {
                    return false;
                }
                activity.startActivityForResult(intent, requestCode);
                return true;
            }
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        }
        BaseFragment fragment = page.startPage(target, query);
        if (fragment != null && requestCode >= 0 && host instanceof Fragment) {
            fragment.setTargetFragment((Fragment) host, requestCode);
        }
        return true;
    }

    /**
     * The page class that the route table maps the path to, or null.
     */
    @Nullable
    public static Class routeOf(@Nullable String path) {
        if (path == null) {
            return null;
        }
        return routeTable().get(path);
    }

    /**
     * RouteRegistry.routes, read once; empty when the table is not in the build.
     */
    @SuppressWarnings("unchecked")
    private static synchronized Map<String, Class> routeTable() {
        if (routes == null) {
            try {
                Field field = Class.forName(ROUTE_TABLE).getField("routes");
                routes = (Map<String, Class>) field.get(null);
            } catch (ReflectiveOperationException | LinkageError e) {
                ELog.error(TAG, "route table unavailable", e);
                routes = Collections.emptyMap();
            }
        }
        return routes;
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    @Nullable
    private static BaseView pageOf(Object host) {
        if (host instanceof BaseView) {
            return (BaseView) host;
        }
        Activity activity = activityOf(host);
        return activity instanceof BaseView ? (BaseView) activity : null;
    }

    @Nullable
    private static Context contextOf(Object host) {
        if (host instanceof Context) {
            return (Context) host;
        }
        Activity activity = activityOf(host);
        if (activity != null) {
            return activity;
        }
        if (host instanceof View) {
            return ((View) host).getContext();
        }
        return null;
    }

    @Nullable
    private static Activity activityOf(Object host) {
        if (host instanceof Activity) {
            return (Activity) host;
        }
        if (host instanceof Fragment) {
            return ((Fragment) host).getActivity();
        }
        if (host instanceof BaseView) {
            return ((BaseView) host).getHostActivity();
        }
        Context context = host instanceof View ? ((View) host).getContext()
                : host instanceof Context ? (Context) host : null;
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Nullable
    private static FragmentActivity fragmentActivityOf(Object host) {
        Activity activity = activityOf(host);
        return activity instanceof FragmentActivity ? (FragmentActivity) activity : null;
    }

    /**
     * A fragment without a view, added to the Activity, that starts a page for a result and hands
     * the result to a callback.
     */
    public static class ResultFragment extends Fragment {
        static final int REQUEST_CODE = 0x7a11;

        ResultCallback callback;

        static ResultFragment attach(FragmentActivity activity) {
            FragmentManager manager = activity.getSupportFragmentManager();
            Fragment existing = manager.findFragmentByTag(RESULT_FRAGMENT_TAG);
            if (existing instanceof ResultFragment) {
                return (ResultFragment) existing;
            }
            ResultFragment fragment = new ResultFragment();
            manager.beginTransaction().add(fragment, RESULT_FRAGMENT_TAG).commitNowAllowingStateLoss();
            return fragment;
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == REQUEST_CODE && callback != null) {
                ResultCallback current = callback;
                callback = null;
                current.onResult(resultCode, data);
            }
        }
    }
}
