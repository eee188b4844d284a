/*
 * OkHttp interceptor that rewrites requests accepted by SignUtils.needIntercept, then inspects
 * their responses. intercept calls prepareRequest, which either passes the original request
 * through, copies it unchanged when its query already has csecversion, or builds a signed copy via
 * signRequest with common query parameters, common headers and signature headers.
 * Verification-ready headers are added when YodaConfirm reports it is ready. After the call,
 * selected HTTP error codes are reported. A 418 challenge response has its body buffered, parsed
 * into a YodaNativeRequest and passed to YodaConfirm.interceptConfirm, and is then rebuilt from
 * the buffered bytes.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.android.common.dfingerprint.DFPConfigs;
import com.meituan.android.common.dfingerprint.network.ContentType;
import com.meituan.android.common.utils.mtguard.MTGLog.MTGuardLog;
import com.meituan.android.yoda.YodaConfirm;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class RiskSignInterceptor3 implements Interceptor {
    /**
     * Used for identity lookup, signing parameters and starting the confirmation; intercept skips
     * the confirmation call when this is null.
     */
    private Context context;
    public RiskSignInterceptor3(Context context) {
        this.context = context;
    }

    /**
     * Returns a builder with common URL params, common headers and signature headers applied, or
     * null if the builder rejects the rewritten URL. Common headers are added before
     * signOkHttpRequest builds the request to sign, so the signer sees them. Each header is
     * removed before it is added, so a single value replaces any existing ones.
     */
    private Request.Builder signRequest(Request request){
        StringPair2 passportPair = RiskIdentityHelper.getPassportUser(context, 902);
        StringPair2 epassportPair = RiskIdentityHelper.getEpassportUser(context, 902);
        String url = SignUtils.appendCommonParams(context, request.url().toString(), passportPair, epassportPair);

        // newBuilder().url(String) throws on a malformed URL; that case yields null and
        // prepareRequest then sends the original request.
        Request.Builder builder = null;
        try {
            builder = request.newBuilder().url(url);
        } catch (Exception ignore) {
            // ignore
        }

        if (builder == null) {
            return null;
        }

        // Existing headers are passed to buildCommonHeaders as a map, so a repeated header name
        // keeps only its last value here.
        Map<String, String> headers = new HashMap<>();
        copyHeaders(headers, request);
        Map<String, String> defaultHeader = SignUtils.buildCommonHeaders(context, headers, passportPair, epassportPair, 902);
        if (defaultHeader != null && defaultHeader.size() > 0) {
            for (Map.Entry<String, String> entry : defaultHeader.entrySet()) {
                builder.removeHeader(entry.getKey());
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }

        Map<String, String> signHeaders = RequestSignatureUtils.signOkHttpRequest(builder.build());
        if (signHeaders != null && signHeaders.size() > 0) {
            // A failure event is reported when the signer returns headers without a non-empty
            // mtgsig, and also when it returns none at all; in that second case the builder is
            // returned without signature headers.
            if (TextUtils.isEmpty(signHeaders.get("mtgsig"))) {
                ReportUtils.reportEvent("risk_sig_fail", 902, 0, 100);
            }
            for (Map.Entry<String, String> entry : signHeaders.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                builder.removeHeader(key);
                builder.addHeader(key, value);
            }
        }else{
            ReportUtils.reportEvent("risk_sig_fail", 902, 0, 100);
        }

        DebugLogger.log("common param", "url = " + url, true);
        DebugLogger.log("common param", "header = " + SignUtils.formatHeaders(defaultHeader, signHeaders), true);

        return builder;
    }

    /**
     * Buffers the whole stream in 1 KB chunks. On any Throwable it logs the error and returns
     * null, which intercept turns into an IOException.
     */
    private ByteArrayOutputStream readStream(InputStream inputStream) {
        try {
            ByteArrayOutputStream bs = new ByteArrayOutputStream();
            byte[] b = new byte[1024];
            int len;
            while ((len = inputStream.read(b)) > -1) {
                bs.write(b, 0, len);
            }
            bs.flush();
            return bs;
        } catch (Throwable e) {
            MTGuardLog.setErrorLogan(e);
            return null;
        }
    }

    /**
     * A response body can be read only once, so after it has been consumed a new body is built
     * from the buffered bytes with the original content type; a null array becomes a one-byte
     * body.
     */
    private Response rebuildResponse(Response response, byte[] data) {
        Response response1 = response.newBuilder()
                .body(ResponseBody.create(response.body().contentType(), data == null ? new byte[1] : data))
                .build();
        return response1;
    }

    /**
     * Copies headers by index; a null request, header set or target map leaves the target
     * untouched.
     */
    private void copyHeaders(Map<String, String> dstHeader, Request originRequest) {
        if (originRequest == null || originRequest.headers() == null || dstHeader == null) {
            return;
        }
        int size = originRequest.headers().size();
        for (int i = 0; i < size; i++) {
            dstHeader.put(originRequest.headers().name(i), originRequest.headers().value(i));
        }
    }

    /**
     * Returns the original request when interception is not needed or the URL cannot be parsed,
     * and the rewritten request otherwise. It returns null only when the chain or its request is
     * null. t0 times the preparation for the sampled consume event.
     */
    private Request prepareRequest(Chain chain) {
        long t0 = System.currentTimeMillis();
        if (chain != null && chain.request() != null) {
            Request originRequest = chain.request();
            DebugLogger.log("Ok3CandyInterceptor", "origin url = " + originRequest.url(), true);
            // The origin host, found under either spelling, is passed to needIntercept along with
            // the URL.
            String originHost = originRequest.header("MKOriginHost");
            if (TextUtils.isEmpty(originHost)) {
                originHost = originRequest.header("mkoriginhost");
            }
            if (!SignUtils.needIntercept(context, originRequest.url().toString(), originHost)) {
                return originRequest;
            }
            Uri uri = Uri.parse(originRequest.url().toString());
            if (uri == null) {
                return originRequest;
            }

            Set<String> names = uri.getQueryParameterNames();
            Request.Builder result;
            boolean addMtgSig;
            // When the query already contains csecversion the request is not signed again: a
            // duplicate event is reported and the builder copies the request unchanged.
            if (names != null && names.contains("csecversion")) {
                addMtgSig = false;
                ReportUtils.reportEvent("risk_intercept_h5_dup", 902, 0, 100);
                result = originRequest.newBuilder();
            } else {
                addMtgSig = true;
                if (ReportUtils.randomChance(100)) {
                    ReportUtils.reportEvent("risk_intercept_sig", 902, 0, 1);
                }
                result = signRequest(originRequest);
            }
            if (result == null) {
                return originRequest;
            }

            // yodaReady and yodaVersion headers are added only when the query has no yodaReady
            // parameter and YodaConfirm reports it can intercept. This applies to signed and
            // unsigned requests alike.
            if ((names == null || !names.contains("yodaReady"))) {
                if (YodaConfirm.isInterceptReady()) {
                    result.removeHeader("yodaReady");
                    result.addHeader("yodaReady", "native");
                    result.removeHeader("yodaVersion");
                    result.addHeader("yodaVersion", YodaConfirm.getVersion());
                }
            }

            // Elapsed preparation time is reported only for signed requests, and only when
            // sampled.
            if (addMtgSig) {
                if (ReportUtils.randomChance(100)) {
                    ReportUtils.reportEvent("risk_sig_consume", 902, System.currentTimeMillis() - t0, 1);
                }
            }
            return result.build();
        }

        // null tells intercept to proceed with chain.request() as is.
        return null;
    }

    /**
     * Maps selected status codes to report codes. A 403 is split three ways by its headers: for
     * example, one with X-Forbid-Reason reports 14030, and one with neither forbid header reports
     * 14031. 302, 414, 418 and 431 report 1302, 1414, 1418 and 1431, and other codes report
     * nothing.
     */
    private void reportHttpError(Response response, String url) {
        if (response == null) {
            return;
        }
        int error = 0;
        switch (response.code()) {
            case 403:
                //分三种情况：Header中有x-ufe-forbidden、有x-forbid-reason、其他
                if (response.headers() != null) {
                    if (response.headers().values("x-ufe-forbidden").size() > 0 || response.headers().values("X-UFE-Forbidden").size() > 0) {
                        error = 1403;
                    } else if (response.headers().values("x-forbid-reason").size() > 0 || response.headers().values("X-Forbid-Reason").size() > 0) {
                        error = 14030;
                    } else {
                        error = 14031;
                    }
                } else {
                    error = 14031;
                }
                break;
            case 302:
                error = 1302;
                break;
            case 414:
                error = 1414;
                break;
            case 418:
                error = 1418;
                break;
            case 431:
                error = 1431;
                break;
            default:
                error = 0;
                break;
        }
        if (error != 0) {
            ReportUtils.reportEventWithUrl("risk_http_error_code", error, 0, url, 100);
        }
    }


    /**
     * True only for a 418 whose sec-yoda-check header equals "true" in any case. Any other value
     * of that header, or a header named exactly Content-Type that lacks the JSON content type,
     * returns false at once. Without a sec-yoda-check header the result stays false.
     */
    private boolean isYodaCheckResponse(Response response) {
        if (response == null) {
            return false;
        }

        if (response.code() != 418) {
            return false;
        }

        boolean hasDyCheck = false;
        for (int i = 0; i < response.headers().size(); i++) {
            if (TextUtils.isEmpty(response.headers().name(i))) {
                continue;
            }
            if (response.headers().name(i).equalsIgnoreCase("sec-yoda-check")) {
                if ("true".equalsIgnoreCase(response.headers().value(i))) {
                    hasDyCheck = true;
                } else {
                    return false;
                }
            }
            if (response.headers().value(i) != null && "Content-Type".equals(response.headers().name(i))) {
                if (!response.headers().value(i).contains(DFPConfigs.getContentType(ContentType.application_json))) {
                    return false;
                }
            }
        }
        return hasDyCheck;
    }

    /**
     * Steps run in order: a sampled start event, request preparation, the network call, error-code
     * reporting, then response handling. A null prepared request falls back to the original
     * request and skips all response checks.
     */
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        DebugLogger.log("Ok3CandyInterceptor", "start", true);
        if (ReportUtils.randomChance(100)) {
            ReportUtils.reportEvent("risk_intercept", 902, 0, 1);
        }

        Request originRequest = chain.request();

        Request newRequest = prepareRequest(chain);
        DebugLogger.log("Ok3CandyInterceptor", "end", true);
        if (newRequest == null) {
            return chain.proceed(originRequest);
        }

        Response response = chain.proceed(newRequest);
        reportHttpError(response, newRequest.url() != null? newRequest.url().toString() : "");

        // A missing response, or one with no headers, is reported as bad and returned as is.
        if (response == null || response.headers() == null || response.headers().size() == 0) {
            ReportUtils.reportEventWithUrl("risk_response_bad", 902, 0, newRequest.url() != null ? newRequest.url().toString() : "", 100);
            return response;
        }

        // On a challenge the body is consumed, so every path after the read returns a rebuilt
        // response; the early returns before the read hand back the untouched response.
        if (isYodaCheckResponse(response)) {
            ResponseBody responseBody = response.body();
            if (responseBody == null) {
                ReportUtils.reportEvent("risk_parse_mtsi_fail", 902, 0, 100);
                return response;
            }
            InputStream inputStream = responseBody.byteStream();
            if (inputStream == null) {
                ReportUtils.reportEvent("risk_parse_mtsi_fail", 902, 0, 100);
                return response;
            }

            //响应要求验证：读出响应体并解析验证参数，再以读出的内容重建响应
            ByteArrayOutputStream bs = readStream(inputStream);
            // On read failure the body is closed and the call fails with an IOException.
            if (bs == null) {
                responseBody.close();
                throw new IOException("response body read failed");
            }
            // If decoding fails, data stays empty and is still passed to parse.
            String data = "";
            try {
                data = new String(bs.toByteArray(), Charset.forName("UTF-8"));
            } catch (Exception e) {
                DebugLogger.log("MtRetrofitInterceptor", "intercept exception = " + e.getMessage(), true);
            }
            YodaNativeRequest yodaNativeRequest = YodaNativeRequest.parse(data);
            // The HTTP status is copied onto the parsed request before the native check.
            if (yodaNativeRequest != null) {
                yodaNativeRequest.status = response.code();
            }
            if (yodaNativeRequest == null || !yodaNativeRequest.isNativeRequest()) {
                ReportUtils.reportEvent("risk_parse_mtsi_fail", 902, 0, 100);
                return rebuildResponse(response, bs.toByteArray());
            }
            // The confirmation is started with the parsed request code, and the caller still
            // receives the 418 response with its body restored.
            if (context != null) {
                YodaConfirm.interceptConfirm(context, yodaNativeRequest.requestCode, null);
            }
            return rebuildResponse(response, bs.toByteArray());
        }

        // Non-challenge responses are returned unchanged; one with status 400 or above and no
        // readable body is also reported as bad.
        ResponseBody responseBody = response.body();
        if (responseBody == null || responseBody.byteStream() == null) {
            if (response.code() >= 400) {
                ReportUtils.reportEventWithUrl("risk_response_bad", 902, 0, newRequest.url() != null ? newRequest.url().toString() : "", 100);
            }
            return response;
        }
        return response;
    }
}
