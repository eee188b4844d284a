// Stand-in for the web container SDK's KNBWebCompactFactory (not served here): makes the
// container object a web fragment uses.
package com.sankuai.meituan.android.knb;

/**
 * Makes web containers.
 */
public final class KNBWebCompactFactory {

    private KNBWebCompactFactory() {
    }

    /**
     * Returns a new container; the type (which engine) is ignored, as this build has one: the
     * platform WebView.
     */
    public static KNBWebCompat getKNBCompact(int type) {
        return new KNBWebCompat();
    }
}
