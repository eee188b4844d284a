package com.meituan.android.mrn.engine;

import android.content.Context;

import com.dianping.dataservice.mapi.MApiService;
import com.meituan.android.mrn.config.MRNConfigHolder;

/**
 * Holds the services the MRN engine shares between its pages.
 */
public class MRNEngineHolder {
    private static final MRNEngineHolder INSTANCE = new MRNEngineHolder();

    private MRNEngineHolder() {
    }

    public static MRNEngineHolder getInstance() {
        return INSTANCE;
    }

    /**
     * The MApiService the host set on MRNConfigHolder; null when it set none.
     */
    public MApiService getMApiService(Context context) {
        return MRNConfigHolder.getInstance().getMapiService();
    }
}
