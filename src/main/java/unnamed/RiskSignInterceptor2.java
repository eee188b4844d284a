/*
 * An RxInterceptor on the nvnetwork chain that signs requests. For requests SignUtils selects, it
 * rewrites the URL with common risk and passport parameters, adds common and signature headers,
 * and advertises Yoda readiness. On the response side it reports risk-related status codes. When a
 * response is a Yoda challenge, it parses the body and passes the request code to YodaConfirm.
 * Most failures while preparing a request fall back to sending the original request and are
 * reported through ReportUtils rather than thrown.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.Response;
import com.dianping.nvnetwork.RxInterceptor;
import com.meituan.android.common.dfingerprint.DFPConfigs;
import com.meituan.android.common.dfingerprint.network.ContentType;
import com.meituan.android.yoda.YodaConfirm;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.functions.Func1;

public class RiskSignInterceptor2 implements RxInterceptor {

    /**
     * The context used by SignUtils, RiskIdentityHelper and YodaConfirm; it is set only in the
     * constructor.
     */
    private Context appContext;

    public RiskSignInterceptor2(@NonNull Context ctx) {
        appContext = ctx;
    }

    @Override
    public Observable<Response> intercept(final RxInterceptor.Chain chain) {
        DebugLogger.log("NVCandyInterceptor", "start", true);

        if (ReportUtils.randomChance(100)) {
            ReportUtils.reportEvent("risk_intercept", 901, 0L, 1);
        }

        // Signing runs synchronously before proceed. prepared is null when the chain has no
        // request, so the response handler falls back to an empty URL in its reports.
        final Request prepared = prepareRequest(chain);

        DebugLogger.log("NVCandyInterceptor", "end", true);

        return chain.proceed(prepared).map(new Func1<Response, Response>() {
            @Override
            public Response call(Response response) {
                // A null response is reported with the request URL and passed on unchanged.
                if (response == null) {
                    ReportUtils.reportEventWithUrl("risk_response_bad", 901, 0L, prepared != null?prepared.url():"", 100);
                    return response;
                }

                // Status-code reporting runs for every non-null response, before the challenge
                // check.
                reportHttpError(response, prepared != null?prepared.url():"");
                if (isYodaChallenge(response)) {
                    byte[] result = response.result();
                    if (result != null && result.length > 0) {
                        // The body is decoded with the platform default charset before parsing,
                        // and the response status is copied into the parsed request.
                        YodaNativeRequest nativeRequest = YodaNativeRequest.parse(
                                new String(result));
                        if (nativeRequest != null) {
                            nativeRequest.status = response.statusCode();
                        }
                        // Only a parsed request flagged as native triggers YodaConfirm. A failed
                        // parse or a non-native request is reported as a parse failure instead.
                        if (nativeRequest != null && nativeRequest.isNativeRequest()) {
                            if (appContext != null) {
                                YodaConfirm.interceptConfirm(appContext, nativeRequest.requestCode, null);
                            }
                        }
                        else {
                            ReportUtils.reportEvent("risk_parse_mtsi_fail", 901, 0L, 100);
                        }
                    }
                    else {
                        ReportUtils.reportEvent("risk_parse_mtsi_fail", 901, 0L, 100);
                    }
                }
                else {
                    // For responses that are not a challenge, missing headers, or an empty body
                    // with a status of 400 or above, are reported as a bad response. The response
                    // itself is still returned unchanged.
                    HashMap<String, String> header = (HashMap<String, String>) response.headers();
                    if (header == null) {
                        ReportUtils.reportEventWithUrl("risk_response_bad", 901, 0L, prepared!=null?prepared.url():"", 100);
                    }
                    else {
                        byte[] result = response.result();
                        if ((result == null || result.length <= 0) && response.statusCode() >= 400) {
                            ReportUtils.reportEventWithUrl("risk_response_bad", 901, 0L, prepared!=null?prepared.url():"", 100);
                        }
                    }
                }

                return response;
            }
        });
    }

    private void reportHttpError(Response response, String url) {
        if (response != null) {
            int statusCode = response.statusCode();
            int value = 0;
            // Maps statuses to report codes: 302 to 1302, 414 to 1414, 418 to 1418 and 431 to
            // 1431. A 403 splits by header: x-ufe-forbidden gives 1403, x-forbid-reason gives
            // 14030, and neither header (or no headers at all) gives 14031. Any other status
            // leaves value at 0 and nothing is reported.
            switch (statusCode) {
                case 302:
                    value = 1302;
                    break;
                case 403:
                    if (response.headers() != null) {
                        Map<String, String> headers = response.headers();
                        // Both spellings are checked because the map lookup matches the key text
                        // exactly.
                        if (headers.containsKey("x-ufe-forbidden") || headers.containsKey("X-UFE-Forbidden")) {
                            value = 1403;
                        }
                        else if (headers.containsKey("x-forbid-reason") || headers.containsKey("X-Forbid-Reason")) {
                            value = 14030;
                        }
                        else {
                            value = 14031;
                        }
                    }
                    else {
                        value = 14031;
                    }
                    break;
                case 414:
                    value = 1414;
                    break;
                case 418:
                    value = 1418;
                    break;
                case 431:
                    value = 1431;
                    break;
            }

            if (value != 0) {
                ReportUtils.reportEventWithUrl("risk_http_error_code", value, 0L, url, 100);
            }
        }
    }

    public boolean isYodaChallenge(Response response) {
        if (response == null) {
            return false;
        }
        boolean challenge = false;
        // A challenge needs status 418, a sec-yoda-check header equal to "true", and a
        // Content-Type containing the JSON type from DFPConfigs. If any one is missing, the result
        // is false. Content-Type is looked up only in that exact casing.
        if (response.statusCode() == 418) {
            HashMap hashMap = (HashMap)response.headers();
            if (hashMap == null) {
                return challenge;
            }
            if (!hashMap.containsKey("sec-yoda-check")) {
                return challenge;
            }
            String string = (String)hashMap.get("sec-yoda-check");
            if (TextUtils.isEmpty((CharSequence)string) || !string.equals("true")) {
                return challenge;
            }
            if (!hashMap.containsKey("Content-Type")) {
                return challenge;
            }
            string = (String)hashMap.get("Content-Type");
            if (TextUtils.isEmpty((CharSequence)string)) return challenge;
            if (string.contains(DFPConfigs.getContentType(ContentType.application_json))) return true;
        }
        return false;
    }

    private Request prepareRequest(final RxInterceptor.Chain chain) {
        long startTime = System.currentTimeMillis();
        // Returns null when the chain has no request, and intercept still hands that null to
        // proceed.
        if (chain == null || chain.request() == null) {
            return null;
        }

        Request request = chain.request();
        DebugLogger.log("NVCandyInterceptor","origin url = "+ request.url(),true);

        // The lowercase mkoriginhost header wins over MKOriginHost when both are present. With
        // neither header, originHost is the empty string.
        String tmp = "";
        if (request.headers() != null && request.headers().containsKey("MKOriginHost")) {
            tmp = (String) request.headers().get("MKOriginHost");
        }
        String originHost = tmp;
        if (request.headers() != null && request.headers().containsKey("mkoriginhost")) {
            originHost = (String) request.headers().get("mkoriginhost");
        }

        boolean needSign = false;
        // SignUtils decides from the URL and the origin host whether signing applies. If it does
        // not, the request passes through untouched.
        if (SignUtils.needSign(appContext, request.url(), originHost)) {
            Uri uri = Uri.parse(request.url());
            if (uri == null) {
                return request;
            }

            Set<String> queryParam = uri.getQueryParameterNames();
            Request.Builder signedRequestBuilder;
            // A URL that already has a csecversion query parameter is not signed again. It is
            // reported as a duplicate and gets at most the Yoda headers below.
            if (queryParam != null && queryParam.contains("csecversion")) {
                ReportUtils.reportEvent("risk_intercept_h5_dup", 901, 0L, 100);
                signedRequestBuilder = request.newBuilder();
            }
            else {
                needSign = true;
                if (ReportUtils.randomChance(100)) {
                    ReportUtils.reportEvent("risk_intercept_sig", 901, 0L, 1);
                }

                signedRequestBuilder = buildSignedRequest(request);
            }

            // If building the signed request failed, the original request is sent, without the
            // Yoda headers.
            if (signedRequestBuilder == null) {
                return request;
            }

            // Yoda headers are added only when the URL lacks a yodaReady parameter and YodaConfirm
            // reports that interception is ready.
            if ((queryParam == null || !queryParam.contains("yodaReady")) && YodaConfirm.isInterceptReady()) {
                signedRequestBuilder.addHeaders("yodaReady", "native");
                signedRequestBuilder.addHeaders("yodaVersion", YodaConfirm.getVersion());
            }

            // The preparation time is reported only for requests that were actually signed here.
            if (needSign && ReportUtils.randomChance(100)) {
                ReportUtils.reportEvent("risk_sig_consume", 901, System.currentTimeMillis()-startTime, 1);
            }

            Request signedRequest = signedRequestBuilder.build();
            return signedRequest;

        }
        return request;
    }

    /**
     * 构造需要被签名的Request
     *
     * @param request 待签名的原始Request
     * @return 加上公共参数和签名头的Request.Builder，构造失败时返回null
     */
    private Request.Builder buildSignedRequest(Request request) {
        // The same two identity lookups feed both the URL builder and the header builder.
        StringPair2 riskInfo = RiskIdentityHelper.getRiskInfo(appContext, 901);
        StringPair2 passportInfo = RiskIdentityHelper.getPassportInfo(appContext, 901);

        String commonUrl = SignUtils.buildCommonUrl(appContext, request.url(), riskInfo, passportInfo);
        Request.Builder builder = null;
        try {
            // If the common URL cannot be applied, the exception is swallowed and builder stays
            // null. The caller then sends the original request.
            builder = request.newBuilder().url(commonUrl);
        }
        catch (Exception e) {
        }

        if (builder == null) {
            return null;
        }

        // The common headers are added before signing, so the request built and handed to
        // signNvRequest already carries them.
        Map<String, String> commonHeader = SignUtils.buildCommonHeaders(appContext, request.headers(), riskInfo, passportInfo, 901);
        if(commonHeader != null && commonHeader.size() > 0) {
            for(Map.Entry<String, String> entry : commonHeader.entrySet()) {
                builder.addHeaders(entry.getKey(), entry.getValue());
            }
        }
        Map<String, String> header = RequestSignatureUtils.signNvRequest(builder.build(), builder);
        if(header != null && header.size() > 0) {
            // A non-empty signature map that lacks mtgsig is reported as a failure, but its
            // headers are still added. An empty or null map adds nothing.
            if(TextUtils.isEmpty(header.get("mtgsig"))){
                ReportUtils.reportEvent("risk_sig_fail", 901, 0L, 100);
            }
            for(Map.Entry<String, String> entry : header.entrySet()) {
                builder.addHeaders(entry.getKey(), entry.getValue());
            }
        }else{
            ReportUtils.reportEvent("risk_sig_fail", 901, 0L, 100);
        }

        DebugLogger.log("NVCandyInterceptor", "common param.url = " + commonUrl, true);
        DebugLogger.log("NVCandyInterceptor", "common param.header = " + SignUtils.headersToString(commonHeader, header), true);
        return builder;
    }
}
