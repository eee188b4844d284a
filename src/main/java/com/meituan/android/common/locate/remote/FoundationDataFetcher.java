/*
 * Sends a location request JSON to the server through a starship request executor, with a
 * gzip-compressed body and headers and query parameters drawn from device info and the request
 * identity. requestLocation picks the channel from a preference flag and compresses the body once.
 * It then retries on any exception up to a configured count, rethrowing the last failure when
 * attempts run out. Headers and parameters are rebuilt for every attempt, and the time across all
 * attempts is logged and recorded as a stat.
 */
package com.meituan.android.common.locate.remote;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.meituan.android.common.locate.provider.DeviceInfoProvider;
import com.meituan.android.common.locate.provider.LocateStats;
import com.meituan.android.common.locate.repo.request.RequestIdentity;
import com.meituan.android.common.locate.reporter.ConfigPreferences;
import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.android.common.locate.locator.LocatorApiCaller;
import com.sankuai.meituan.mapfoundation.starship.ChannelRegistry;
import com.sankuai.meituan.mapfoundation.starship.RequestBodies;
import com.sankuai.meituan.mapfoundation.starship.RequestExecutor;
import com.sankuai.meituan.mapfoundation.starship.Transport;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 数据获取：走基础库starship服务
 */
public class FoundationDataFetcher {
    /**
     * 通过基础库发起服务请求获取定位结果
     *
     * @param jsonObject 定位请求参数json对象
     * @return strRes
     */
    public static String requestLocation(final JSONObject jsonObject) throws Exception {

        // Preferences may be null; the channel flag then defaults to false and the retry limit to
        // 3.
        final SharedPreferences pref = ConfigPreferences.getPreferences();
        final boolean useFoundationDefaultStarship =
                pref != null && pref.getBoolean("use_foundation_default_starship", false);
        final RequestExecutor executor = useFoundationDefaultStarship ?
                ChannelRegistry.getDefaultChannel() : ChannelRegistry.getChannel(new Transport[0]);
        final String requestData = jsonObject.toString();
        LogUtils.log("GearsDataFetcher foundation V3 holder string: " + requestData);
        // Compressed once before the loop, so every retry sends the same bytes.
        final byte[] gzipBytes = LocationUtils.gzip(requestData);

        String strRes = "";
        //请求重试次数
        int reqRetryTimes = 0;
        //最大重试次数
        final int maxRetryTimes = pref == null ? 3 : pref.getInt("data_req_retry_time", 3);
        // Taken before the first attempt, so the recorded cost includes failed attempts.
        long start = System.currentTimeMillis();
        while (reqRetryTimes <= maxRetryTimes) {
            LogUtils.log("GearsDataFetcher retryNum:" + reqRetryTimes + " maxRetry:" + maxRetryTimes);
            try {
                // Headers and params are rebuilt per attempt, so each retry reads the current
                // device info and request id.
                strRes = executor.execute(LocatorApiCaller.getRequestUrl(), buildHeaders(), buildParams(),
                        RequestBodies.BodyFactory.create("application/plain", gzipBytes), null);
                //请求成功，跳出while
                break;
            } catch (Exception e) {
                // 发生异常，判断请求次数是否达到上限。
                reqRetryTimes++;
                LogUtils.log("GearsDataFetcher requestLocWithFoundationReq exception:" + e.toString());
                /** 达到最大尝试次数，抛异常 **/
                if (reqRetryTimes > maxRetryTimes) {
                    // Thrown after the final failure, e.g. the 4th with limit 3, once
                    // reqRetryTimes reaches 4; the cost is not recorded on this path.
                    throw e;
                }
            }
        }
        final long cost = System.currentTimeMillis() - start;
        LogUtils.log("GearsDataFetcher requestLocWithFoundationReq cost:" + cost);
        LocateStats.getInstance().record("type_network_time", cost);
        return strRes;
    }


    //构建请求头
    public static Map<String, Object> buildHeaders() {
        Map<String, Object> headers = new HashMap<>();
        headers.put("X-Request-Encrypt", "1");
        //数据请求默认经过gzip压缩过
        headers.put("Content-Encoding", "gzip");
        //请求来源
        headers.put("X-Request-Source", DeviceInfoProvider.getSource());
        //请求中介
        headers.put("X-Request-Medium", DeviceInfoProvider.getMedium());
        headers.put("X-Request-Pivot", DeviceInfoProvider.getPivot());
        //requestId
        headers.put("X-Request-ID", RequestIdentity.requestId);
        //userAgent
        headers.put("X-Request-Agent", RequestIdentity.getUserAgent().toString());
        //contentType
        headers.put("Content-Type", "application/json");
        headers.put("X-Request-Type", "0");
        //平台参数
        headers.put("X-Request-Platform", "1");
        return headers;
    }

    //构建请求url中的公参
    public static Map<String, Object> buildParams() {

        // A user id or uuid that is null or empty is left out, so the map can be empty.
        Map<String, Object> params = new HashMap<>();

        final String userId = DeviceInfoProvider.getUserId();
        if (!TextUtils.isEmpty(userId)) {
            params.put("userid", userId);
        }

        final String uuid = DeviceInfoProvider.getUuid();
        if (!TextUtils.isEmpty(uuid)) {
            params.put("uuid", uuid);
        }
        return params;
    }
}
