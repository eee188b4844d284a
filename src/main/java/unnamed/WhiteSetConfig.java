/*
 * Gives the web container's IWhiteSet interface three fixed allow-lists: hosts, URL schemes and
 * link prefixes. Each getter copies its list into a new HashSet. A caller may therefore change the
 * returned set without touching the lists, and any duplicate entries collapse into one.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.sankuai.meituan.android.knb.KNBWebManager;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class WhiteSetConfig implements KNBWebManager.IWhiteSet {
    /**
     * Exact host names; although marked deprecated, the list is still what getHostWhiteSet
     * returns.
     */
    @Deprecated
    private static final List<String> hostWhiteList = Arrays.asList(
            "portal.example",
            "corp.example",
            "reviews.example",
            "tickets.example",
            "reviews-test.example",
            "static-files.example",
            "staging.example",
            "staff.example",
            "travel.example",
            "portal-cdn.example",
            "loan-static.example",
            "loan.example",
            "stays.example",
            "taobao.com",
            "tmall.com",
            "jd.com",
            "store.portal.example"
    );

    /**
     * Only the two plain web schemes are allowed.
     */
    private static final List<String> schemeWhiteList = Arrays.asList(
            "http",
            "https"
    );

    /**
     * Prefixes for app and system link schemes such as tel and mailto; unlike the two static
     * lists, this is an instance field, so each config builds its own list.
     */
    private final List<String> prefixWhiteList = Arrays.asList(
            "tel",
            "geo",
            "mailto",
            "iportal",
            "portalpayment",
            "weixin",
            "mqqapi",
            "alipay",
            "alipays",
            "portaltower",
            "wtloginmqq",
            "qqmap",
            "androidamap",
            "baidumap",
            "bizportal",
            "taobao",
            "tbopen",
            "openapp.jdmobile",
            "yoda",

            "merchant",
            "erpboss",
            "erpbosspro",

            "wxwork"
    );

    @Override
    @NonNull
    public Set<String> getHostWhiteSet() {
        // A new set on each call, holding 17 hosts; because Arrays.asList gives a fixed-size list,
        // the copy is what makes the returned set changeable.
        return new HashSet<>(hostWhiteList);
    }

    @Override
    @NonNull
    public Set<String> getPrefixWhiteSet() {
        return new HashSet<>(prefixWhiteList);
    }

    @Override
    @NonNull
    public Set<String> getSchemeWhiteSet() {
        return new HashSet<>(schemeWhiteList);
    }
}
