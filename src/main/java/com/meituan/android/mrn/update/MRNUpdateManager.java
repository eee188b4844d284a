package com.meituan.android.mrn.update;

import com.meituan.android.mrn.config.MRNConfigHolder;
import com.meituan.android.mrn.config.QueryMapSource;

import java.util.Collections;
import java.util.Map;

/**
 * MRN bundle update manager, restarted by unnamed.MrnRestartHelper.
 * Update requests carry the query parameters that MRNConfigHolder's query provider gives.
 */
public final class MRNUpdateManager {

    private static final MRNUpdateManager INSTANCE = new MRNUpdateManager();

    private volatile Map<String, String> queryMap = Collections.emptyMap();

    private MRNUpdateManager() {
    }

    /**
     * Returns the single update manager.
     */
    public static MRNUpdateManager getInstance() {
        return INSTANCE;
    }

    /**
     * Restarts the update manager: takes the query parameters afresh from the current query
     * provider (e.g. after the grey-release stores changed), so the next update request uses them.
     */
    public void restart() {
        QueryMapSource provider = MRNConfigHolder.getInstance().getQueryProvider();
        Map<String, String> map = provider == null ? null : provider.getQueryMap();
        queryMap = map == null ? Collections.<String, String>emptyMap() : map;
    }
}
