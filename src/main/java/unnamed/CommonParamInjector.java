/*
 * Adds shared query parameters to web URLs. appendParams parses the URL, reports a container-start
 * event and, unless the URL matches a blacklist read from shared preferences, adds account,
 * merchant, monitoring and smart-cash parameters. It then adds an offline flag for report pages
 * and location data for price-comparison pages, and returns the rebuilt URL, or null when the
 * string does not parse.
 */
package unnamed;

import android.text.TextUtils;

import com.sankuai.ng.rms.boss.home.kmp.boost.model.MerchantTO;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.baselibrary.utils.RmsMonitorWebBeanAction;

import okhttp3.HttpUrl;

public class CommonParamInjector {

    /**
     * 给url添加公共参数
     * @param urlBuilder
     */
    public static void addCommonParams(HttpUrl.Builder urlBuilder) {
        // setEncodedQueryParameter replaces every existing value of a name, so these override any
        // the URL already had; values are passed as already-encoded text.
        urlBuilder.setEncodedQueryParameter("appCode", String.valueOf(47));
        urlBuilder.setEncodedQueryParameter("merchantNo", RuntimeEnv.ins().getMerchantNo());
        urlBuilder.setEncodedQueryParameter("bizlogintoken", RuntimeEnv.ins().getLoginToken());
        WebMonitor monitorEnv = WebMonitor.INSTANCE;
        urlBuilder.setEncodedQueryParameter("_saas_monitor_traceId", monitorEnv.getTraceId());
        urlBuilder.setEncodedQueryParameter("_fe_page_start_time", monitorEnv.getPageStartTime());

        // mdcPoiId is left out when empty, while poiid below is always written, possibly as an
        // empty value.
        String mdcPoiId = getMdcPoiIdOrEmpty(RuntimeEnv.ins().getCurrentMerchant());
        if (!TextUtils.isEmpty(mdcPoiId)) {
            urlBuilder.setEncodedQueryParameter("mdcPoiId", mdcPoiId);
        }

        String poiId = getPoiIdOrEmpty(RuntimeEnv.ins().getCurrentMerchant());
        urlBuilder.setEncodedQueryParameter("poiid", poiId);

        String isHomeV3 = RmsBossHomeGrayManager.INSTANCE.isHomeTypeThree() ? "1" : "0";
        urlBuilder.setEncodedQueryParameter("isHomeV3", isHomeV3);
    }

    /**
     * Unlike the common parameters, these are added only when the original URL lacks them, so
     * caller-supplied values are kept; the check reads url, not the builder.
     */
    private static void addSmartCashParams(HttpUrl url, HttpUrl.Builder urlBuilder) {
        if (url.queryParameter("smartCashPoiId") == null) {
            String smartCashPoiId = getPoiIdOrEmpty(RuntimeEnv.ins().getCurrentMerchant());
            urlBuilder.setEncodedQueryParameter("smartCashPoiId", smartCashPoiId);
        }
        if (url.queryParameter("smartCashTenantId") == null) {
            String smartCashTenantId = RuntimeEnv.ins().getTenantId();
            urlBuilder.setEncodedQueryParameter("smartCashTenantId", smartCashTenantId);
        }
    }

    /**
     * Latitude and longitude come from the stored location pair and are skipped when empty;
     * deviceUuid is always written.
     */
    private static void addLocationParams(HttpUrl.Builder urlBuilder) {
        String latitude = (String) LocalDataManager.getInstance().getLocation().first;
        if (!TextUtils.isEmpty(latitude)) {
            urlBuilder.setEncodedQueryParameter("latitude", latitude);
        }
        String longitude = (String) LocalDataManager.getInstance().getLocation().second;
        if (!TextUtils.isEmpty(longitude)) {
            urlBuilder.setEncodedQueryParameter("longitude", longitude);
        }
        urlBuilder.setEncodedQueryParameter("deviceUuid", RuntimeEnv.ins().getDeviceUuid());
    }

    /**
     * 给url拼接公共参数
     * @param originUrl
     * @return
     */
    public static HttpUrl appendParams(String originUrl) {
        // 解析url
        HttpUrl httpUrl = HttpUrl.parse(originUrl);
        // HttpUrl.parse returns null for strings that are not valid http or https URLs, and the
        // caller then gets null.
        if (httpUrl == null) {
            ELog.error("CommonParamBlackListManager", "originUrl is null, println url:" + originUrl);
            return null;
        }
        // trace 添加
        WebMonitor.INSTANCE.report(RmsMonitorWebBeanAction.WebContainerStartAction.getActionName(), 0, null, originUrl);

        SharedPrefs instance = SharedPrefs.getDefaultInstance();
        CommonParamBlackListManager.Companion companion = CommonParamBlackListManager.Companion;
        // The stored blacklist config defaults to the string false and is passed to isInBlackList
        // with the parsed URL.
        String stringOrDefault = instance.getStringOrDefault(companion.getConfigKey(), "false");
        HttpUrl.Builder urlBuilder = httpUrl.newBuilder();

        // 未命中黑名单时添加公共参数
        if (!companion.isInBlackList(httpUrl, stringOrDefault)) {
            // 添加公共参数
            addCommonParams(urlBuilder);
            addSmartCashParams(httpUrl, urlBuilder);
        }

        // 离线url添加参数
        if (originUrl.contains("fe.rms-report")) {
            // A substring test on the whole URL: any occurrence of offline, even in the path,
            // leaves the flag unset; otherwise offline=0 is written.
            if (!originUrl.contains("offline")) {
                urlBuilder.setEncodedQueryParameter("offline", "0");
            }
        }

        // 位置信息添加参数
        if (originUrl.contains("priceComparison")) {
            // Also a substring match on the raw URL, and like the offline flag it is applied
            // whether or not the URL is blacklisted.
            addLocationParams(urlBuilder);
        }

        return urlBuilder.build();
    }

    /**
     * Both helpers return an empty string when the merchant or its id is null, otherwise the id's
     * toString.
     */
    private static String getMdcPoiIdOrEmpty(MerchantTO merchantTO) {
        return merchantTO != null && merchantTO.getMdcPoiId() != null
                ? merchantTO.getMdcPoiId().toString() : "";
    }

    private static String getPoiIdOrEmpty(MerchantTO merchantTO) {
        return merchantTO != null && merchantTO.getPoiId() != null
                ? merchantTO.getPoiId().toString() : "";
    }
}
