/*
 * When enabled, redirects requests aimed at the current environment's host to that environment's
 * mock host and attaches headers with the original host, client id and app id. Any other request,
 * and every request while disabled, is passed to the base interceptor unchanged.
 */
package com.sankuai.xm.devtools.debug;

import com.sankuai.xm.base.SdkConfig;
import com.sankuai.xm.network.httpurlconnection.HttpRequest;
import com.sankuai.xm.network.httpurlconnection.RequestInterceptor;
import com.sankuai.xm.network.setting.EnvSettingManager;
import com.sankuai.xm.network.setting.HostSetting;

import java.util.HashMap;
import java.util.Map;

public class AppMockInterceptor extends RequestInterceptor {

    /**
     * Defaults to false, so nothing is redirected until setEnabled(true) is called.
     */
    private boolean enabled;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public InterceptResult intercept(HttpRequest realRequest) {
        if (!enabled) {
            return super.intercept(realRequest);
        }
        // Read on each request, so an environment switch applies to the next call.
        HostSetting requestSetting = EnvSettingManager.getInstance().getCurrentSetting();
        if (realRequest.getUrl().startsWith(requestSetting.getHost(false))) {
            // String.replace swaps every occurrence of the host text, not only the leading one.
            String originalUrl = realRequest.getUrl().replace(requestSetting.getHost(false), requestSetting.getMockHost());
            Map<String, String> extraHeaders = new HashMap<>();
            extraHeaders.put("MKOriginHost", requestSetting.getHost(false));
            extraHeaders.put("MKUnionId", SdkConfig.getInstance().getClientId());
            // Prepending "" turns the app id into a header string.
            extraHeaders.put("MKAppID", "" + SdkConfig.getInstance().getAppId());
            InterceptResult interceptedResponse = new InterceptResult();
            interceptedResponse.url = originalUrl;
            interceptedResponse.headers = extraHeaders;
            return interceptedResponse;
        }
        return super.intercept(realRequest);
    }

    @Override
    public Map<String, String> getHeaders(HttpRequest realRequest) {
        return null;
    }

}
