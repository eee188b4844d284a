/*
 * Turns a tab's URL into a Fragment chosen by its path. "/webview" opens a web fragment, "/mrn"
 * opens HomeMrnFragment, and any other path goes to createNativeFragment. URLs that
 * RouteContentTypeResolver cannot parse are logged and give null.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.support.v4.app.Fragment;

import com.sankuai.ngboss.baselibrary.log.ELog;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ReportTabContentProvider extends FragmentRouter implements FragmentFactory {
    @Nullable
    private final Context context;
    public ReportTabContentProvider(@Nullable Context context) {
        super(context);
        this.context = context;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @NotNull
    public static final Companion companion = new Companion(null);

    @Override
    @Nullable
    public Context getContext() {
        return this.context;
    }

    @Override
    @Nullable
    public Fragment createFragment(int position, @NotNull LinkEntry tabItem) {
        // Throws NullPointerException for a null tabItem.
        Intrinsics.checkNotNullParameter(tabItem, "tabItem");
        String url = tabItem.getUrl();
        Fragment fragment = null;
        // The parsed info only gates routing; a null result returns before the Uri is parsed.
        DeepLinkInfo info = RouteContentTypeResolver.INSTANCE.parseRequest(url);
        if (info == null) {
            ELog.error("ReportTabContentProvider", "URL 解析失败 " + url);
            return null;
        }
        Uri uri = Uri.parse(url);
        if (TextUtils.equals("/webview", uri.getPath())) {
            Intrinsics.checkNotNull(uri);
            fragment = createH5Fragment(uri, url);
        } else if (TextUtils.equals("/mrn", uri.getPath())) {
            fragment = HomeMrnFragment.Companion.newInstance(url, null);
        } else {
            Intrinsics.checkNotNull(uri);
            fragment = createNativeFragment(uri, url);
        }
        return fragment;
    }
}
