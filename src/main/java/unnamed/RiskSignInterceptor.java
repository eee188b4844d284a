/*
 * Network interceptor that adds risk-control parameters and signature headers to outgoing requests
 * before passing them down the chain. intercept logs, may report an event, and hands the request
 * to signRequest. signRequest sends a request unchanged when CsecParamUtils.trackEvent rejects it.
 * A URL that already has a csecversion parameter is copied without signing. Any other request goes
 * to buildSignedRequest, which rewrites the URL and adds parameter and signature headers for the
 * current passport and e-passport users. When no builder can be made, the original request goes on
 * unchanged.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.Response;
import com.dianping.nvnetwork.RxInterceptor;
import com.meituan.android.yoda.YodaConfirm;

import java.util.Map;
import java.util.Set;

import rx.Observable;

public class RiskSignInterceptor implements RxInterceptor {
    private Context context;

    public RiskSignInterceptor(@NonNull Context context) {
        this.context = context;
    }

    /**
     * Returns null when the rewritten URL cannot be set on a builder, and the caller then sends
     * the original request. Otherwise the builder carries the new URL, the csec headers and the
     * signature headers.
     */
    private Request.Builder buildSignedRequest(Request request) {
        Request.Builder builder;
        UserInfo passportUser = UserIdentityHelper.getPassportUser(this.context, 900);
        UserInfo ePassportUser = UserIdentityHelper.getEPassportUser(this.context, 900);
        String appendCsecParams = CsecParamUtils.appendCsecParams(this.context, request.url(), passportUser, ePassportUser);
        try {
            builder = request.newBuilder().url(appendCsecParams);
        } catch (Exception e) {
            builder = null;
        }
        if (builder == null) {
            return null;
        }
        Map<String, String> buildCsecParams = CsecParamUtils.buildCsecParams(this.context, request.headers(), passportUser, ePassportUser, 900);
        if (buildCsecParams != null && buildCsecParams.size() > 0) {
            for (Map.Entry<String, String> entry : buildCsecParams.entrySet()) {
                builder.addHeaders(entry.getKey(), entry.getValue());
            }
        }
        // Signing runs after the URL and csec headers are set, so the request built here already
        // includes them.
        Map<String, String> computeSignature = NvRequestSigner.computeSignature(builder.build(), builder);
        if (computeSignature != null && computeSignature.size() > 0) {
            String str = computeSignature.get("mtgsig");
            // A failure event is reported both when the map lacks a non-empty mtgsig entry and
            // when the map is null or empty. In the first case the other entries are still added
            // as headers.
            if (TextUtils.isEmpty(str)) {
                ReportUtils.reportEvent("risk_sig_fail", 900, 0, 100);
            }
            for (Map.Entry<String, String> entry2 : computeSignature.entrySet()) {
                builder.addHeaders(entry2.getKey(), entry2.getValue());
            }
        } else {
            ReportUtils.reportEvent("risk_sig_fail", 900, 0, 100);
        }
        RiskLogger.logRisk("common param", "url = " + appendCsecParams, true);
        RiskLogger.logRisk("common param", "header = " + CsecParamUtils.mergeToText(buildCsecParams, computeSignature), true);
        return builder;
    }

    private Request signRequest(Request request) {
        long currentTimeMillis = System.currentTimeMillis();
        if (request == null) {
            return null;
        }
        RiskLogger.logRisk("intercept", "origin url = " + request.url(), true);
        // Reads the MKOriginHost header in either spelling; the lowercase key wins when both
        // exist, and an empty string is used when neither does.
        String str = (request.headers() == null || !request.headers().containsKey("MKOriginHost")) ? "" : request.headers().get("MKOriginHost");
        if (request.headers() != null && request.headers().containsKey("mkoriginhost")) {
            str = request.headers().get("mkoriginhost");
        }
        if (!CsecParamUtils.trackEvent(this.context, request.url(), str)) {
            return request;
        }
        Uri parse = Uri.parse(request.url());
        if (parse == null) {
            return request;
        }
        boolean z = false;
        Set<String> queryParameterNames = parse.getQueryParameterNames();
        Request.Builder buildSignedRequest;
        // A csecversion parameter already in the URL means the parameters are present. The request
        // is only reported and copied through newBuilder, and z stays false.
        if (queryParameterNames != null && queryParameterNames.contains("csecversion")) {
            ReportUtils.reportEvent("risk_intercept_h5_dup", 900, 0, 100);
            buildSignedRequest = request.newBuilder();
        } else {
            if (ReportUtils.randomChance(100)) {
                ReportUtils.reportEvent("risk_intercept_sig", 900, 0, 1);
            }
            buildSignedRequest = buildSignedRequest(request);
            z = true;
        }
        if (buildSignedRequest == null) {
            return request;
        }
        // The yodaReady and yodaVersion headers go on both signed and copied requests unless the
        // URL already has a yodaReady parameter.
        if ((queryParameterNames == null || !queryParameterNames.contains("yodaReady")) && YodaConfirm.isInterceptReady()) {
            buildSignedRequest.addHeaders("yodaReady", "native");
            buildSignedRequest.addHeaders("yodaVersion", YodaConfirm.getVersion());
        }
        // Elapsed time since entering signRequest is reported only for requests signed here, where
        // z is true.
        if (z && ReportUtils.randomChance(100)) {
            ReportUtils.reportEvent("risk_sig_consume", 900, System.currentTimeMillis() - currentTimeMillis, 1);
        }
        return buildSignedRequest.build();
    }

    @Override // com.dianping.nvnetwork.RxInterceptor
    public Observable<Response> intercept(RxInterceptor.Chain aVar) {
        RiskLogger.logRisk("intercept", "start", true);
        if (ReportUtils.randomChance(100)) {
            ReportUtils.reportEvent("risk_intercept", 900, 0, 1);
        }
        // A null request comes back as null from signRequest and is passed on as is.
        Request signRequest = signRequest(aVar.request());
        RiskLogger.logRisk("intercept", "end", true);
        return aVar.a(signRequest);
    }
}
