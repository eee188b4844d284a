/*
 * Adds signature headers to each request passing through this Retrofit interceptor. intercept
 * hands the chain to makeRiskRequestSignature, which copies the request into a builder, asks
 * RequestSignatureUtils for header pairs and appends every pair. It reports a "risk_sig_fail"
 * event when no pairs come back or the "mtgsig" value is empty. The rebuilt request then proceeds
 * down the chain, and takeHeaderString formats the headers for the debug logs written before and
 * after signing.
 */
package com.meituan.android.risk.mtretrofit.interceptors;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.sankuai.meituan.retrofit2.Interceptor2;
import com.sankuai.meituan.retrofit2.Request;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import unnamed.DebugLogger;
import com.sankuai.meituan.retrofit2.Header;
import unnamed.HttpResponse2;
import unnamed.RequestSignatureUtils;
import unnamed.RiskReporter;

@Keep
public class RiskSigInterceptor implements Interceptor2 {

    private Context mContext;

    public RiskSigInterceptor(@NonNull Context ctx) {
        mContext = ctx;
    }

    /**
     * Returns null only when the chain or its request is null. It returns the original, unsigned
     * request when no builder can be made, and otherwise returns a rebuilt request carrying
     * whatever headers the signer produced.
     */
    private Request makeRiskRequestSignature(Chain chain) {

        if (chain == null || chain.request() == null) {
            return null;
        }
        Request req = chain.request();
        DebugLogger.log("RiskSigInterceptor", "start, url = " + req.url(), true);
        DebugLogger.log("RiskSigInterceptor", "origin header = " + takeHeaderString(req), true);
        Request.Builder rb = null;
        try {
            rb = req.newBuilder();
        } catch (Exception ignored) {

        }
        // If newBuilder threw, the request goes on unsigned and no failure is reported.
        if (rb == null) {
            return req;
        }

        Map<String, String> headers = RequestSignatureUtils.signRetrofitRequest(req);
        if (headers != null && headers.size() > 0) {
            // A non-empty map without a usable "mtgsig" is still applied, so its other headers are
            // sent, but the failure is reported as well.
            if (TextUtils.isEmpty(headers.get("mtgsig"))) {
                RiskReporter.report("risk_sig_fail", 901, 0L, 100);
            }
            for (Map.Entry<String, String> headMap : headers.entrySet()) {
                rb.addHeader(headMap.getKey(), headMap.getValue());
            }
        } else {
            RiskReporter.report("risk_sig_fail", 901, 0L, 100);
        }
        return rb.build();
    }

    /**
     * Renders each header as "name:value,\n" and skips null headers or headers with an empty name;
     * a null or empty header list gives "".
     */
    private String takeHeaderString(Request req) {
        if (req == null || req.headers() == null) {
            return "";
        }
        List<Header> headers = req.headers();
        if (headers.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Header header : headers) {
            if (header != null && !TextUtils.isEmpty(header.getName())) {
                sb.append(header.getName());
                sb.append(":");
                sb.append(header.getValue());
                sb.append(",\n");
            }
        }
        return sb.toString();
    }

    @Override
    public HttpResponse2 intercept(Chain chain) throws IOException {
        // With no request there is nothing to sign, so the chain is not proceeded and null is
        // returned.
        if (chain == null || chain.request() == null) {
            return null;
        }
        Request req = makeRiskRequestSignature(chain);
        DebugLogger.log("RiskSigInterceptor", "end, risk header = " + takeHeaderString(req), true);
        return chain.proceed(req);
    }

}
