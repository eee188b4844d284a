package unnamed;

import com.meituan.android.common.statistics.Statistics;

import java.util.HashMap;

/**
 * Reports when a page (cid) comes to the front and when it leaves it, so the analytics channel
 * can count page views and the time spent on each. Nothing is reported before the statistics
 * library is set up.
 */
public final class PageAnalytics {

    private PageAnalytics() {
    }

    /** Reports that the page object with id {@code cid} is now shown. */
    public static void onPageResume(Object page, String cid) {
        if (!Statistics.isInitialized()) {
            return;
        }
        Statistics.getChannel().writePageView(pageInfoKey(page), cid, new HashMap<String, Object>());
    }

    /** Reports that the page object with id {@code cid} is no longer shown. */
    public static void onPagePause(Object page, String cid) {
        if (!Statistics.isInitialized()) {
            return;
        }
        Statistics.getChannel().writePageDisappear(pageInfoKey(page), cid, new HashMap<String, Object>());
    }

    /** The key that tells one page instance from another: its class and identity. */
    private static String pageInfoKey(Object page) {
        return page == null ? "" : page.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(page));
    }
}
