/*
 * Turns a tab URL into a Fragment according to its content type. MRN URLs go to HomeMrnFragment.
 * Native URLs are looked up in RouteRegistry and instantiated with their query parameters. H5 URLs
 * are unwrapped from their url parameter, passed through ActivityRouter and loaded in a
 * TitansWebFragment. Input that cannot be resolved yields null, usually after an ELog error. In
 * non-release builds the H5 host may be swapped by substring matching.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FragmentRouter {

    @NotNull
    public static final Companion Companion = new Companion();

    @Nullable
    private final Context context;

    public FragmentRouter(@Nullable Context context) {
        this.context = context;
    }

    @Nullable
    public Context getContext() {
        return context;
    }

    /**
     * Dispatches on contentType; NONE and any other type leave the result null. Native and H5
     * parse the url themselves, and only Native passes a slash-prefixed copy as finalUrl.
     */
    @Nullable
    public final Fragment createFragmentForType(@NotNull String url, @NotNull TabRegistry.ContentType contentType) {
        Fragment fragment = null;

        switch(contentType) {
            case MRN:

                fragment = HomeMrnFragment.Companion.newInstance(url, null);

                break;

            case Native:
                Uri uriNative = Uri.parse(url);
                // 原生路由注册表以 "/" 开头的路径作为 key
                fragment = createNativeFragment(uriNative, "/" + url);
                break;

            case H5:
                Uri uriH5 = Uri.parse(url);
                fragment = createH5Fragment(uriH5, url);
                break;

            case NONE:
            default:
                break;
        }
        return fragment;
    }

    private Fragment createBizH5Fragment(String path, int showTitleBar) {
        String host = RuntimeEnv.Companion.getInstance().getBizH5Host();
        String uri = host + path;

        return createFragment(uri, showTitleBar);
    }

    private Fragment createRmsFragment(String path, int showTitleBar) {
        String url = WebNavigator2.getRmsUrl(path);
        return createFragment(url, showTitleBar);
    }

    /**
     * 处理原生页面
     * 原理：虽然输入的是 Uri，但我们先去查注册表，确认是不是有效的原生页面。
     */
    @Nullable
    public final Fragment createNativeFragment(@NotNull Uri request, @NotNull String finalUrl) {
        // 1. 提取路径
        String path = request.getPath();

        if (path == null || path.isEmpty()) {
            ELog.error("ReportTabContentProvider", "解析失败，path 为空: " + finalUrl);
            return null;
        }

        // 2. 使用原生路由注册表校验
        int queryStart = finalUrl.indexOf('?');
        // Strips the query to get the registry key: url report/daily?date=1 gives finalUrl
        // /report/daily?date=1 and key /report/daily.
        String routeKey = queryStart >= 0 ? finalUrl.substring(0, queryStart) : finalUrl;
        Class<? extends Fragment> fragmentClass = RouteRegistry.routes.get(routeKey);

        // The lookup uses finalUrl without its query, not the parsed path. The path only has to be non-empty.
        if (fragmentClass == null) {
            ELog.error("ReportTabContentProvider", "解析失败，原生路由配置中未找到对应的类: " + finalUrl);
            return null;
        }

        // 3. 实例化 Fragment
        Bundle bundle = new Bundle();

        // 将 Uri 的 query 参数传给原生 Fragment
        for (String key : request.getQueryParameterNames()) {
            // Each query parameter becomes a String argument, decoded by Uri; a name repeated in
            // the query contributes only its first value.
            bundle.putString(key, request.getQueryParameter(key));
        }

        if (getContext() == null) {
            ELog.error("ReportTabContentProvider","Context 为空，加载 Fragment 失败: " + finalUrl);
            return null;
        }

        return Fragment.instantiate(getContext(), fragmentClass.getName(), bundle);
    }

    /**
     * 处理 H5 页面
     * 原理：从 request.getQueryParameter("url") 中提取真实的地址进行加载。
     */
    @Nullable
    public final Fragment createH5Fragment(@NotNull Uri request, @NotNull String finalUrl) {
        // 1. 尝试提取 url 参数
        String realUrl = request.getQueryParameter("url");

        if (realUrl == null || realUrl.isEmpty()) {
            ELog.error("ReportTabContentProvider", "解析失败，realUrl 为空，未找到 url=xxx 的参数: " + finalUrl);
            return null;
        }

        // 2. 提取可选的 notitlebar 参数
        String notitlebar = request.getQueryParameter("notitlebar");
        int notitlebarInt = 0;
        // A missing or empty notitlebar leaves 0. Any other value must parse as an int, since
        // Integer.parseInt throws NumberFormatException and nothing here catches it.
        if (!(notitlebar == null || notitlebar.isEmpty())) {
            notitlebarInt = Integer.parseInt(notitlebar);
        }

        // 3. 路由加载
        // 通过 ActivityRouter 转换 url
        String trans = ActivityRouter.resolveUrl(realUrl, request);
        trans = ActivityRouter.rewriteUrl(trans, request);


        // Release builds load the rewritten URL unchanged; other builds inspect its host and may
        // reroute it to an environment-specific host.
        if (RuntimeEnv.Companion.getInstance().isRelease()) {
            return createFragment(trans, notitlebarInt);
        } else {
            Uri transUri = Uri.parse(trans);
            String host = transUri.getHost();
            String path = transUri.getPath();
            // A URL without a host, such as a relative one, is dropped here without logging.
            if (TextUtils.isEmpty(host)) {
                return null;
            } else if (TextUtils.isEmpty(path)){
                return createFragment(trans, notitlebarInt);
            } else {
                // newPath runs from the offset found for the parsed path to the end of trans, so
                // it keeps any query and fragment after the path, and only the host is replaced
                // below.
                int pathStart = StringUtils6.indexOf((CharSequence) trans, path, 0, false, 6, null);
                if (pathStart < 0) {
                    return null;
                }
                String newPath = trans.substring(pathStart);
                // Hosts are matched by substring in this order, so the first matching rule wins; a
                // host matching none keeps the full rewritten URL.
                if (StringUtils6.contains(host, "common-biz", false, 2, null)) {
                    return createBizH5Fragment(newPath, notitlebarInt);
                } else if (StringUtils6.contains(host, "rms.test.corp-a.example", false, 2, null) ||
                        StringUtils6.contains(host, "rms.test.corp-b.example", false, 2, null)) {
                    return createRmsFragment(newPath, notitlebarInt);
                } else if (StringUtils6.contains(host, "vip.test.corp-a.example", false, 2, null)) {
                    return createVipFragment(newPath, notitlebarInt);
                } else {
                    return createFragment(trans, notitlebarInt);
                }
            }
        }
    }

    private Fragment createVipFragment(String path, int showTitleBar) {
        String host;
        // Outside release, a non-empty swimlane is prefixed to the test VIP host, otherwise the
        // plain test host is used; release uses the production host.
        if (!RuntimeEnv.Companion.getInstance().isRelease()) {
            String swimlane = RuntimeEnv.Companion.getInstance().getSwimLane();
            if (!TextUtils.isEmpty(swimlane)) {
                host = "http://" + swimlane + "-sl-vip.test.corp-a.example";
            } else {
                host = "http://vip.test.corp-a.example";
            }
        } else {
            host = "https://vip.corp-b.example";
        }

        String url = host + path;
        return createFragment(url, showTitleBar);
    }

    private Fragment createFragment(String loadUrl, int showTitlebar) {
        Bundle bundle = new Bundle();
        // TitansWebFragment reads the url to load and the notitlebar int exactly as given here.
        bundle.putString("url", loadUrl);
        bundle.putInt("notitlebar", showTitlebar);
        Fragment fragment = new TitansWebFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * An empty holder whose only instance is the static Companion field.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
