/*
 * Error handler that turns some failed responses into an interactive verification step and runs
 * the request again if verification succeeds. When the risk flag is on, every response goes to
 * RiskErrorHandler instead. Otherwise a 452 response is parsed as JSON, but only when yoda is
 * enabled both globally and for the request; a 418 response is parsed the same way. A 406 code in
 * the body starts YodaConfirm with the customData requestCode, and any other code reports a
 * failure. Other status codes return false.
 */
package com.dianping.dataservice.mapi.interceptors;

import android.content.Context;

import com.dianping.dataservice.RequestHandler;
import com.dianping.dataservice.mapi.MapiRequestInfo;
import com.dianping.dataservice.mapi.MapiResponse;
import com.dianping.dataservice.mapi.MapiService;
import unnamed.MapiConfig;
import com.meituan.android.risk.mapi.interceptors.RiskErrorHandler;
import com.meituan.android.yoda.YodaConfirm;
import com.meituan.android.yoda.YodaResponseListener;
import com.meituan.android.yoda.retrofit.Error;

import org.json.JSONException;
import org.json.JSONObject;

public class YodaInterceptor implements InterceptorRegistry.ErrorHandler {

    private final Context context;
    private final InterceptorRegistry.ErrorHandler delegate;

    public YodaInterceptor(Context context) {
        this.context = context;
        this.delegate = new RiskErrorHandler(context);
    }

    @Override
    public boolean handle(final MapiService request, final MapiRequestInfo request2, final RequestHandler requestListener, MapiResponse response) {
        if (MapiConfig.getInstance().isRiskEnabled()) {
            return delegate.handle(request, request2, requestListener, response);
        }
        // This branch reads the code field, while the 418 branch reads yodaCode from the same JSON
        // shape.
        if (response.statusCode() == 452 && MapiConfig.getInstance().isYodaEnabled() && request2.enableYoda()) {
            try {
                // Malformed content, a missing customData object, or a missing or non-numeric code
                // field all throw JSONException and end as a reported failure.
                JSONObject jsonObject = new JSONObject(response.getResult().getContent());
                JSONObject yodaInfo = jsonObject.getJSONObject("customData");
                String requestCode = yodaInfo.optString("requestCode");
                if (jsonObject.getInt("code") == 406) {
                    YodaConfirm.interceptConfirm(context, requestCode, createYodaListener(request, request2, requestListener, response));
                } else {
                    requestListener.onRequestFailed(request2, response);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                requestListener.onRequestFailed(request2, response);
            }
            // True is returned whether verification started or the failure was reported, since the
            // listener has been dealt with either way.
            return true;
        }
        // Unlike the 452 branch, this one does not check the yoda flags.
        if (response.statusCode() == 418) {
            try {
                JSONObject jsonObject = new JSONObject(response.getResult().getContent());
                JSONObject yodaInfo = jsonObject.getJSONObject("customData");
                String requestCode = yodaInfo.optString("requestCode");
                if (jsonObject.getInt("yodaCode") == 406) {
                    YodaConfirm.interceptConfirm(context, requestCode, createYodaListener(request, request2, requestListener, response));
                } else {
                    requestListener.onRequestFailed(request2, response);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                requestListener.onRequestFailed(request2, response);
            }
            return true;
        }
        return false;
    }

    /**
     * After successful verification, the same request info is executed again through the service
     * with the original listener; cancel or error reports the original failed response.
     */
    private YodaResponseListener createYodaListener(final MapiService request, final MapiRequestInfo request2, final RequestHandler requestListener, final MapiResponse response) {
        return new YodaResponseListener() {
            @Override
            public void onYodaResponse(String s, String s1) {
                request.exec(request2, requestListener);
            }

            @Override
            public void onCancel(String s) {
                requestListener.onRequestFailed(request2, response);
            }

            @Override
            public void onError(String s, Error error) {
                requestListener.onRequestFailed(request2, response);
            }
        };
    }

}
