/*
 * Declares what a page host takes from its configuration: a style resource, a view factory, a
 * bridge, builders that make the refresh, header, pull and web views for a given context, empty
 * and error icons, an analyze-params listener, a URL rewrite and a bundle loader chosen by a
 * default prefix.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;

import com.meituan.android.mrn.component.pullrefresh.PullRefreshViewGroup;
import com.sankuai.meituan.android.knb.listener.OnAnalyzeParamsListener;

public interface PageConfigProvider {

    @StyleRes int getStyleRes();

    @NonNull PreviewViewFactory getConfig();

    AnalyzeParamsAppender getBridge();

    PullRefreshViewGroup createRefreshView(Context context);

    SelectionListener2 createHeaderView(Context context);

    Call4.CallFactory createPullView(Context context);

    ItemLookup createWebView(Context context);

    @DrawableRes int getEmptyIcon();

    @DrawableRes int getErrorIcon();

    /**
     * Deprecated, but every implementation still has to provide it, since it is an abstract
     * interface method.
     */
    @Deprecated
    OnAnalyzeParamsListener getAnalyzeParamsListener();

    String resolveUrl(String originalUrl);

    InterceptorGroup getBundleLoader(String defaultPrefix);
}
