// Stand-in for the web container SDK's KNBWebManager (not served here): the container's global
// settings, the url-wrapping listener, the app's allowlists of hosts, prefixes and schemes, and the app's
// performer of the built-in bridge methods.
package com.sankuai.meituan.android.knb;

import com.dianping.titansadapter.AbstractJSBPerformer;
import com.sankuai.meituan.android.knb.listener.NeedWrapUrlListener;

import java.util.Set;

/**
 * Global settings every web container reads.
 */
public final class KNBWebManager {
    private static NeedWrapUrlListener needWrapUrlListener;
    private static IWhiteSet whiteSet;
    private static AbstractJSBPerformer jsbPerformer;

    private KNBWebManager() {
    }

    /** Sets the listener asked whether a url may get the page's analytics parameters. */
    public static void setNeedWrapUrlListener(NeedWrapUrlListener listener) {
        needWrapUrlListener = listener;
    }

    /** Returns the listener set by setNeedWrapUrlListener, or null. */
    public static NeedWrapUrlListener getNeedWrapUrlListener() {
        return needWrapUrlListener;
    }

    /** Returns true unless the listener says url must not be wrapped. */
    static boolean needWrapUrl(String url) {
        NeedWrapUrlListener listener = needWrapUrlListener;
        return listener == null || listener.needWrapUrl(url);
    }

    /** Sets the app's allowlists. */
    public static void setWhiteSet(IWhiteSet set) {
        whiteSet = set;
    }

    /** Returns the app's allowlists, or null. */
    public static IWhiteSet getWhiteSet() {
        return whiteSet;
    }

    /** Sets the app's performer of the built-in bridge methods (share, getUserInfo, getCityInfo, logout, …). */
    public static void setJSBPerformer(AbstractJSBPerformer performer) {
        jsbPerformer = performer;
    }

    /** Returns the performer set by setJSBPerformer, or null. */
    public static AbstractJSBPerformer getJSBPerformer() {
        return jsbPerformer;
    }

    /**
     * The app's allowlists: hosts, url prefixes and schemes the container may open.
     */
    public interface IWhiteSet {
        Set<String> getHostWhiteSet();

        Set<String> getPrefixWhiteSet();

        Set<String> getSchemeWhiteSet();
    }
}
