package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.meituan.android.common.dfingerprint.DFPConfigs;
import com.meituan.android.common.dfingerprint.network.ContentType;
import com.meituan.android.yoda.YodaConfirm;
import com.meituan.android.yoda.YodaResponseListener;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Intercepts 452 responses, and 418 responses for native requests, to run Yoda verification before
 * the request is retried.
 */
public class YodaRiskInterceptor implements NetworkInterceptors.Filter2 {

    private final int timeoutMillis = 1000;
    private final Context context;

    /**
     * Keyed by requestCode. The adapter removes an entry on cancel, error or success.
     */
    HashMap<String, YodaResponseListener> pendingListeners;
    Handler mainHandler;

    /**
     * 构造函数，保存context变量供展示验证使用
     */
    public YodaRiskInterceptor(Context context) {
        this.context = context;
        pendingListeners = new HashMap<>();
        mainHandler = new Handler(Looper.getMainLooper());
        // accept() passes 452 responses through until the SDK reports itself initialized.
        YodaInitializer.getInstance().init();
    }

    /**
     * 解析风控响应：状态码为452时从customData中读取requestCode；
     * 否则仅在sec-yoda-check为true且内容类型为json时解析响应体
     */
    private ParsedYodaRequest parseRiskResponse(MessageHolder3 response) {
        ParsedYodaRequest yodaRequest = new ParsedYodaRequest();
        // The attempts field stores the HTTP status code, not a count.
        yodaRequest.attempts = response.statusCode();
        if (yodaRequest.attempts == 452) {
            try {
                JSONObject object = new JSONObject(response.message().asString());
                yodaRequest.requestCode = object.getJSONObject("customData").optString("requestCode");
                yodaRequest.yodaCode = object.getInt("code");
                return yodaRequest;
            } catch (JSONException e) {
                // A malformed body still returns the object with its status set, but without a
                // request code.
                return yodaRequest;
            }
        } else {
            try {
                // The default "" means a missing header is treated as not "true". Header names
                // match case-insensitively, and the last match wins.
                String check = "";
                String contentType = null;
                if (response.headers() != null) {
                    for (NameValuePair okHeader : response.headers()) {
                        if (okHeader == null) {
                            continue;
                        }
                        if (okHeader.getName().equalsIgnoreCase("sec-yoda-check")) {
                            check = okHeader.getValue();
                        }
                        if (okHeader.getName().equalsIgnoreCase("Content-Type")) {
                            contentType = okHeader.getValue();
                        }
                    }
                }

                if (!check.equalsIgnoreCase("true")) {// 校验必选参数
                    return yodaRequest;
                }
                // A missing content type passes. Only a present, non-JSON type rejects the body.
                if (!TextUtils.isEmpty(contentType) && !contentType.contains(DFPConfigs.getContentType(ContentType.application_json))) {
                    return yodaRequest;
                }
                // parse may return null, which accept() reports as a parse failure.
                yodaRequest = ParsedYodaRequest.parse(response.message().asString());
                if (yodaRequest != null) {
                    yodaRequest.attempts = response.statusCode();
                }
            } catch (Exception e) {// 解析失败
                return yodaRequest;
            }
            return yodaRequest;
        }

    }

    /**
     * Reports only 403, 302, 414, 418 and 431. For 403, 14031 is the default, 1403 or 14030
     * depends on forbid headers, and the last matching header wins.
     */
    private void reportHttpErrorCode(MessageHolder3 response, String url) {
        if (response == null) {
            return;
        }
        int biz_err = 0;
        switch (response.statusCode()) {
            case 403:
                biz_err = 14031;
                try {
                    if (response.headers() != null) {
                        for (NameValuePair okHeader : response.headers()) {
                            if (okHeader == null) {
                                continue;
                            }
                            // These names match only in the all-lowercase form or this exact
                            // capitalisation.
                            if ("x-ufe-forbidden".equals(okHeader.getName()) || "X-UFE-Forbidden".equals(okHeader.getName())) {
                                biz_err = 1403;
                            } else if ("x-forbid-reason".equals(okHeader.getName()) || "X-Forbid-Reason".equals(okHeader.getName())) {
                                biz_err = 14030;
                            }
                        }
                    }
                } catch (Exception e) {
                    biz_err = 14031;
                }
                break;
            case 302:
                biz_err = 1302;
                break;
            case 414:
                biz_err = 1414;
                break;
            case 418:
                biz_err = 1418;
                break;
            case 431:
                biz_err = 1431;
                break;
        }
        if (biz_err != 0) {
            ReportUtils.reportEventWithUrl("risk_http_error_code", biz_err, 0, url, 100);
        }
    }

    /**
     * 状态码为452或418时发起yoda验证，返回true表示已拦截
     */
    @Override
    public boolean accept(SelectionListener2 clientChain, StreamSource url2, ResultCallback15 responseChain, MessageHolder3 response) {
        // A missing response is reported and left to the rest of the chain.
        if (response == null) {
            //埋点异常
            ReportUtils.reportEventWithUrl("risk_response_bad", 900, 0, url2 != null ? url2.url() : "", 100);

            return false;
        }
        // Reported but not fatal; the response is still parsed below.
        if (response.headers() == null
                || response.statusCode() >= 400 && response.result() == null) {

            ReportUtils.reportEventWithUrl("risk_response_bad", 900, 0, url2 != null ? url2.url() : "", 100);

        }
        reportHttpErrorCode(response, url2 != null ? url2.url() : "");
        ParsedYodaRequest yodaRequest = parseRiskResponse(response);
        if (yodaRequest == null) {

            ReportUtils.reportEvent("risk_parse_mtsi_fail", 900, 0, 100);

            return false;
        }
        if (yodaRequest.attempts == 452) {
            // Returning false leaves the response to the rest of the chain.
            if (!YodaInitializer.getInstance().isInitialized() || !url2.enableYoda()) {
                // Yoda SDK 还未初始化 或者 配置为不拦截
                return false;
            }

            // 拿到 requestCode，发起验证
            if (yodaRequest.hasRequestCode()) {
                YodaResponseListener listener = createYodaListener(clientChain, url2, responseChain, response);
                YodaConfirm.interceptConfirm(context, yodaRequest.requestCode, listener);
                // The listener is registered after the confirm call starts.
                pendingListeners.put(yodaRequest.requestCode, listener);
            } else {
                ReportUtils.reportEvent("risk_parse_mtsi_fail", 900, 0, 100);

                // Without a request code, the risk response is delivered unchanged. It is still
                // claimed as handled.
                responseChain.onStart(url2, response);
            }
            return true;

        } else if (yodaRequest.attempts == 418) {
            // A 418 response is verified only for native requests.
            if (yodaRequest.isNativeRequest()) {
                YodaResponseListener listener = createYodaListener(clientChain, url2, responseChain, response);
                YodaConfirm.interceptConfirm(context, yodaRequest.requestCode, listener);
                pendingListeners.put(yodaRequest.requestCode, listener);
            } else {

                ReportUtils.reportEvent("risk_parse_mtsi_fail", 900, 0, 100);
                responseChain.onStart(url2, response);
            }
            return true;
        }
        // Other status codes are not intercepted.
        return false;

    }

    private YodaResponseListener createYodaListener(SelectionListener2 clientChain, StreamSource url2, ResultCallback15 responseChain, MessageHolder3 response) {
        return new YodaListenerAdapter(this, clientChain, url2, responseChain, response);
    }


}
