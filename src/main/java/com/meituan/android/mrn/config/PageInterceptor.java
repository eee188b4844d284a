package com.meituan.android.mrn.config;

import com.meituan.android.mrn.container.MRNScene;

/**
 * Per-bundle priority plus a yes/no intercept decision for a preloaded page.
 */
public interface PageInterceptor {

    int getPriority(String bundleName);

    boolean intercept(MRNScene source, PreloadPageInfo preloadPageInfo);


}
