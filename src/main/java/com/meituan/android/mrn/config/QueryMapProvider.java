/*
 * Returns the query map source set on MRNConfigHolder, or else a shared placeholder whose map is
 * always null.
 */
package com.meituan.android.mrn.config;

import java.util.Map;

public class QueryMapProvider {
    private static volatile NullQueryMap instance;

    public static QueryMapSource getQueryProvider() {
        if (MRNConfigHolder.getInstance().getQueryProvider() != null) {
            return MRNConfigHolder.getInstance().getQueryProvider();
        }
        // The lock is taken on every fallback call, so the placeholder is created once even when
        // the first calls arrive concurrently.
        synchronized (QueryMapSource.class) {
            if (instance == null) {
                instance = new NullQueryMap();
            }
        }
        return instance;
    }


    private static class NullQueryMap implements QueryMapSource {
        @Override
        public Map<String, String> getQueryMap() {
            return null;
        }
    }
}
