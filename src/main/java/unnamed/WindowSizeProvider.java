/*
 * Supplies window width and height to a system-info API for a page host, measuring either from the
 * visible display frame or from a container view. c() computes the width and computeHeight the
 * height; a() and d() call computeHeight for a default or given page id, and b() returns the
 * width. Each computation stores its result in a cached field and returns that field from finally,
 * so an exception or missing host state yields the previous value, which is zero before the first
 * success.
 */
package unnamed;

import com.meituan.mmp.lib.trace.TraceLogger;

import android.app.Activity;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;

import com.meituan.mmp.lib.ContainerController;
import com.meituan.mmp.lib.page.Page;
import com.meituan.mmp.lib.page.view.CustomNavigationBar;
import com.meituan.mmp.main.MMPEnvHelper;
import com.meituan.msi.api.systeminfo.SystemInfoApi;
import com.sankuai.ngboss.baselibrary.ui.fragment.PageHost;

public class WindowSizeProvider implements SystemInfoApi.a {

    private PageHost pageHost;

    public WindowSizeProvider(@NonNull PageHost pageHost) {
        this.pageHost = pageHost;
    }

    /**
     * Loaded once from the app context on the first width call; its widthPixels is the width used
     * when no activity is available.
     */
    private DisplayMetrics displayMetrics;
    private int windowWidth;
    private int cachedWidth;
    private int cachedHeight;

    // Returns the last computed width when no activity is attached or an error occurs
    @Override
    public int c() {
        try {
            if (displayMetrics == null) {
                displayMetrics = MMPEnvHelper.getContext().getResources().getDisplayMetrics();
            }
            Rect rect = new Rect();
            ContainerController containerController = pageHost.containerController;
            Activity activity = null;
            if (containerController != null) {
                activity = containerController.d0();
            }
            if (activity == null) {
                windowWidth = displayMetrics.widthPixels;
            } else {
                activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                windowWidth = rect.width();
            }
            // When the controller has a non-null f0() and c1() is true, the width comes from w4()
            // on it rather than from the window.
            if (containerController != null && containerController.f0() != null && containerController.c1()) {
                cachedWidth = ((com.meituan.mmp.lib.o) containerController.f0()).w4().getWidth();
            } else if (pageHost.pageManager != null) {
                // The window width is cached only when the host has a page manager; otherwise the
                // log below records that the old value is kept.
                cachedWidth = windowWidth;
            } else {
                TraceLogger.log("SystemInfoModule", "[MSI] use last window size when activity not attached");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Returning from finally means the caller always gets cachedWidth, even after a caught
            // exception.
            return cachedWidth;
        }
    }

    // Returns the last computed height when no activity is attached or an error occurs
    public int computeHeight(int pageId) {
        try {
            Rect rect = new Rect();
            ContainerController containerController = pageHost.containerController;
            Activity activity = null;
            if (containerController != null) {
                activity = containerController.d0();
            }
            if (activity != null) {
                activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            }
            if (containerController != null && containerController.f0() != null && containerController.c1()) {
                cachedHeight = ((com.meituan.mmp.lib.o) containerController.f0()).w4().getHeight();
            } else if (pageHost.pageManager != null) {
                Page page;
                // A pageId of -1 takes the page from y(); any other id is passed to w().
                if (pageId == -1) {
                    page = pageHost.pageManager.y();
                } else {
                    page = pageHost.pageManager.w(pageId);
                }
                int height;
                // Without a positive top-bar height, the visible frame height is used; the last
                // height is kept when no activity filled rect. Pages flagged by appConfig also lose the fixed
                // navigation bar height, e.g. 2200 − 88 = 2112.
                if (page == null || page.getTabBar() == null || page.getTabBar().getTopBarHeight() <= 0) {
                    height = activity == null ? cachedHeight : rect.bottom - rect.top;
                    com.meituan.mmp.lib.config.a appConfig = pageHost.appConfig;
                    if (activity != null && page != null && appConfig != null && appConfig.L(page.getPagePath())) {
                        height -= CustomNavigationBar.getFixedHeight();
                    }
                } else {
                    // With a positive top-bar height, the page's own area height is used.
                    height = page.getPageAreaHeight();
                }
                cachedHeight = height;
            } else {
                TraceLogger.log("SystemInfoModule", "[MSI] use last window size when activity not attached");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return cachedHeight;
        }
    }

    @Override
    public int a() {
        // Height without a page id: -1 makes computeHeight take the page from y().
        return computeHeight(-1);
    }

    @Override
    public int b(int pageId) {
        // Delegates to c(); pageId plays no part in the width.
        return c();
    }

    @Override
    public int d(int pageId) {
        return computeHeight(pageId);
    }
}
