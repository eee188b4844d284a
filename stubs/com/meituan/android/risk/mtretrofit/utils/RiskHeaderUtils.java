// Stand-in for the risk-control SDK's header helper (com.meituan.android.risk.mtretrofit.utils.RiskHeaderUtils),
// which no registry serves: a risk service is not rebuilt here, so it adds no headers to a request.
package com.meituan.android.risk.mtretrofit.utils;

import java.util.Collections;
import java.util.Map;

import okhttp3.Request;

public final class RiskHeaderUtils {

    private RiskHeaderUtils() {
    }

    /** The risk-control headers for the request: none, as no risk service runs here. */
    public static Map<String, String> getRiskHeaders(Request request) {
        return Collections.emptyMap();
    }
}
