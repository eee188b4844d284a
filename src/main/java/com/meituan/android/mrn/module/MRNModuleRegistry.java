package com.meituan.android.mrn.module;

import com.sankuai.meituan.retrofit2.Interceptor2;

import java.util.List;

/**
 * A module the host app registers with MRN: it hands in the interceptors that MRN's network
 * requests go through.
 */
public interface MRNModuleRegistry {

    /**
     * Returns the interceptors to add to MRN's network calls.
     */
    List<Interceptor2> getInterceptors();
}
