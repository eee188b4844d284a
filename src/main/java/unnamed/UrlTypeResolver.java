/*
 * Sorts a URL into a numeric type using host lists from NetMonitorConfig. conf gives 4, img 2 and
 * file 3, checked in that order. Any other URL gives 1 unless it is on the API host black list;
 * empty or black-listed URLs give -1. UrlCategory holds the per-list membership tests.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Set;

/**
 * Url分类器
 */
public class UrlTypeResolver {

    /**
     * url类型，分为conf(配置)、img（图片）和file（文件）
     */
    public enum UrlCategory {
        CONF("conf") {
            @Override
            protected boolean matches(String url) {
                // Membership is an exact contains on the whole string passed in, so a full URL
                // matches only if the list holds that exact string; a null list never matches.
                return NetMonitorConfig.getInstance().getConfHostList() != null &&
                    NetMonitorConfig.getInstance().getConfHostList().contains(url);
            }
        }, IMG("img") {
            @Override
            protected boolean matches(String url) {
                return NetMonitorConfig.getInstance().getImgHostList() != null &&
                    NetMonitorConfig.getInstance().getImgHostList().contains(url);
            }
        }, FILE("file") {
            @Override
            protected boolean matches(String url) {
                return NetMonitorConfig.getInstance().getFileHostList() != null &&
                    NetMonitorConfig.getInstance().getFileHostList().contains(url);
            }
        };

        private final String value;

        // 我们会根据该 url的 host是否处于相应配置之内来匹配某个分类，具体实现由子类完成
        protected abstract boolean matches(String url);

        UrlCategory(String value) {
            // Stored lower-cased; resolveType does not read it.
            this.value = value.toLowerCase();
        }
    }


    public static int resolveType(String url) {

        if (!TextUtils.isEmpty(url)) {
            // A string present in several lists takes the first match in the order conf, img,
            // file.
            if (UrlCategory.CONF.matches(url)) {
                return 4;
            } else if (UrlCategory.IMG.matches(url)) {
                return 2;
            } else if (UrlCategory.FILE.matches(url)) {
                return 3;
            } else {
                Set<String> nbhSet = NetMonitorConfig.getInstance().getApiHostBlackList();
                // A null black list counts as empty, so every unmatched, non-empty URL becomes
                // type 1.
                if (nbhSet == null || !nbhSet.contains(url)) {
                    return 1;
                }
            }
        }

        return -1;
    }
}
