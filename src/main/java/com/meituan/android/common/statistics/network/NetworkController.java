/*
 * Sends gzip-compressed JSON statistics bodies to a given URL through StatisticsApiRetrofit and
 * judges success by both the HTTP code and a status field in the JSON reply. reportData is the
 * main path: it makes a few tries with growing pauses, reports each send and the outcome to
 * CatMonitor, and on failure flags ReportStrategyController and falls back to retryReport, which
 * keeps trying with longer pauses. postQuickData2 is a lighter two-try variant without monitoring,
 * and postMockRegist checks only the HTTP code. Every call blocks the calling thread, sleeps
 * included.
 */
package com.meituan.android.common.statistics.network;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.StatisticsDelegate;
import com.meituan.android.common.statistics.cat.CatMonitor;
import com.meituan.android.common.statistics.channel.ChannelManager;
import com.meituan.android.common.statistics.config.ConfigManager;
import com.meituan.android.common.statistics.report.ReportStrategyController;
import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.android.common.statistics.utils.LogUtil;
import com.sankuai.common.utils.ProcessUtils;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.RequestBodyBuilder;
import com.sankuai.meituan.retrofit2.Response;

import java.io.ByteArrayOutputStream;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import org.json.JSONObject;

public final class NetworkController {

    /**
     * Reply body parsed by Gson; status starts at -1, so a reply without a status field never
     * counts as success.
     */
    public static class RealResponse {

        @SerializedName("status")
        int status = -1;
    }

    /**
     * Runs the mock-register call synchronously and returns true only for HTTP 200; any throwable
     * from the call yields false, while an empty URL throws instead.
     */
    public static boolean postMockRegist(String str, Map<String, String> map) throws Exception {
        if (TextUtils.isEmpty(str)) {
            throw new Exception("Statistics : NetworkController - url or body is null  ");
        }
        try {
            Response<Void> execute = StatisticsApiRetrofit.getInstance().getMockRegist(str, map).execute();
            if (execute != null && execute.code() == 200) {
                return true;
            }
        } catch (Throwable th) {
        }
        return false;
    }

    public static boolean postQuickData2(String str, String str2) {
        if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(str2)) {
            // Compression returns null on failure, so a body that cannot be gzipped is reported as
            // not sent.
            byte[] gzipCompress = gzipCompress(str2, null);
            if (gzipCompress == null) {
                return false;
            }
            RequestBody requestBody = RequestBodyBuilder.build(gzipCompress, "application/json;charset=UTF-8");
            try {
                Call<RealResponse> postQuickData = StatisticsApiRetrofit.getInstance().postQuickData(str, requestBody);
                Response<RealResponse> response = null;
                // Allows up to two attempts, 100 ms apart, when the HTTP code or body status is
                // not 200 or no response arrived.
                int i = 2;
                while (i > 0) {
                    try {
                        response = postQuickData.execute();
                    } catch (Throwable th) {
                        LogUtil.logE(th);
                    }
                    if (response != null && 200 == response.code()) {
                        if (200 == response.body().status) {
                            return true;
                        }
                    }
                    // Each retry executes a fresh clone of the call rather than the one already
                    // executed; the 100 ms pause follows every failed try, the last one included.
                    postQuickData = postQuickData.clone();
                    Thread.sleep(100L);
                    i--;
                }
                return false;
            } catch (Throwable th2) {
                LogUtil.logE(th2);
                return false;
            }
        }
        return false;
    }

    /**
     * Builds the monitoring payload for one report phase: str is the target URL, of which only the
     * host is kept, str2 the phase name (send, fail or success), i the count passed to reportData,
     * and str3 an optional message. JSON errors are swallowed, so a partly filled object may be
     * returned.
     */
    private static JSONObject buildReportInfo(String str, String str2, int i, String str3) {
        JSONObject jSONObject = new JSONObject();
        try {
            // requestId is just the current time in milliseconds, so payloads built in the same
            // millisecond share it.
            jSONObject.put("requestId", System.currentTimeMillis());
            jSONObject.put("num", i);
            Uri parse = Uri.parse(str);
            if (parse != null) {
                jSONObject.put("domain", parse.getHost());
            }
            jSONObject.put("status", str2);
            jSONObject.put("lxVersion", "4.75.0");
            if (!TextUtils.isEmpty(str3)) {
                jSONObject.put("msg", str3);
            }
            ChannelManager channelManager = StatisticsDelegate.getInstance().getChannelManager();
            if (channelManager != null) {
                // The appnm and app entries become appName and appVersion; both are skipped when
                // there is no channel manager or no app info.
                Map<String, String> appInfo = channelManager.getAppInfo();
                if (appInfo != null) {
                    jSONObject.put("appName", appInfo.get("appnm"));
                    jSONObject.put("appVersion", appInfo.get("app"));
                }
            }
        } catch (Exception e) {
        }
        return jSONObject;
    }

    /**
     * Blocks until delivery succeeds or gives up: three quick tries, then a failure report and the
     * open-ended retryReport. Returns true when either stage gets HTTP 200 with body status 200
     * and false only if retryReport also fails; an empty URL or body throws.
     */
    public static boolean reportData(String str, String str2, int i) throws Exception {
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(str2)) {
            throw new Exception("NetworkController --- url or body is null  ");
        }
        // Sub-process sends are only logged with the full body and process name; they still go
        // ahead.
        if (!ProcessUtils.isMainProcess(Statistics.getContext())) {
            LogUtil.log("independence:subProcess report, jsonStr=" + str2 + ", process="
                    + ProcessUtils.getCurrentProcessName(Statistics.getContext()));
        }
        Response<RealResponse> response = null;
        byte[] gzipCompress = gzipCompress(str2, null);
        if (gzipCompress == null) {
            return false;
        }
        RequestBody requestBody = RequestBodyBuilder.build(gzipCompress, "application/json;charset=UTF-8");
        // startTime is taken once, so every elapsed value reported here counts from before the
        // first try, not per attempt.
        long startTime = System.currentTimeMillis();
        String failMsg = "";
        boolean success = false;
        try {
            Call<RealResponse> postData = StatisticsApiRetrofit.getInstance().postData(str, requestBody);
            int attempt = 1;
            while (true) {
                try {
                    response = postData.execute();
                } catch (Throwable th) {
                }
                // Every try is reported as a send event sampled at the send rate; if execute
                // threw, response still holds the previous try's value.
                CatMonitor.getInstance().report(str, requestBody, response, System.currentTimeMillis() - startTime, buildReportInfo(str, "send", i, ""), ConfigManager.getInstance(Statistics.getContext()).getCatSendRate());
                if (response != null && 200 == response.code()) {
                    RealResponse realResponse = response.body();
                    if (200 == realResponse.status) {
                        success = true;
                        break;
                    }
                    // HTTP 200 with a non-200 body status retries at once with no pause and keeps
                    // that status as the failure message.
                    failMsg = String.valueOf(realResponse.status);
                    postData = postData.clone();
                } else {
                    postData = postData.clone();
                    // No response or a non-200 code waits 2^attempt seconds: 2 s, 4 s, then 8 s
                    // after the third try before the loop ends, about 14 s of waiting in total.
                    Thread.sleep((long) Math.pow(2.0d, attempt) * 1000L);
                }
                // at most three attempts before falling back to the long retry
                if (attempt++ >= 3) {
                    break;
                }
            }
        } catch (Throwable th2) {
            // Any throwable here, such as an interrupted sleep or a missing body, ends the quick
            // tries and counts as failure.
            LogUtil.logE(th2);
        }
        boolean result = true;
        if (!success) {
            CatMonitor.getInstance().report(str, requestBody, response, System.currentTimeMillis() - startTime, buildReportInfo(str, "fail", i, failMsg), ConfigManager.getInstance(Statistics.getContext()).getCatFailRate());
            // Upload is flagged off while the long retry runs and back on only if it succeeds.
            ReportStrategyController.shouldUpLoad(false);
            if (retryReport(str, gzipCompress, i)) {
                ReportStrategyController.shouldUpLoad(true);
            } else {
                result = false;
            }
        }
        if (result) {
            // A success event is reported both for first-stage success and for a successful long
            // retry.
            CatMonitor.getInstance().report(str, requestBody, response, System.currentTimeMillis() - startTime, buildReportInfo(str, "success", i, ""), ConfigManager.getInstance(Statistics.getContext()).getCatSuccessRate());
        }
        return result;
    }

    /**
     * Rebuilds the request body from the already compressed bytes and retries with no limit on
     * tries, returning true on the first HTTP 200 with body status 200 and false only when a
     * throwable escapes, such as an interrupted sleep.
     */
    private static boolean retryReport(String str, byte[] bArr, int i) {
        RequestBody requestBody = RequestBodyBuilder.build(bArr, "application/json;charset=UTF-8");
        try {
            Call<RealResponse> postData = StatisticsApiRetrofit.getInstance().postData(str, requestBody);
            int i2 = 0;
            Response<RealResponse> response = null;
            while (true) {
                // Unlike reportData, elapsed time here is measured per try.
                long currentTimeMillis = System.currentTimeMillis();
                try {
                    response = postData.execute();
                } catch (Throwable th) {
                    LogUtil.logE(th);
                }
                CatMonitor.getInstance().report(str, requestBody, response, System.currentTimeMillis() - currentTimeMillis, buildReportInfo(str, "send", i, ""), ConfigManager.getInstance(Statistics.getContext()).getCatSendRate());
                if (response != null && 200 == response.code()) {
                    if (200 == response.body().status) {
                        return true;
                    }
                }
                postData = postData.clone();
                // Pause is 5000 × 2^i2 ms with i2 capped at 6: 5 s, 10 s, 20 s, 40 s, 80 s, 160 s,
                // then 320 s for every later try.
                Thread.sleep((long) (Math.pow(2.0d, i2) * 5000.0d));
                if (i2 < 6) {
                    i2++;
                }
            }
        } catch (Throwable th2) {
            return false;
        }
    }

    /**
     * Returns the gzip bytes of the UTF-8 text, or null for empty input or any error.
     */
    private static byte[] gzipCompress(String str, String str2) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        byte[] result = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        GZIPOutputStream gZIPOutputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            gZIPOutputStream = new GZIPOutputStream(byteArrayOutputStream);
            gZIPOutputStream.write(str.getBytes("UTF-8"));
            gZIPOutputStream.flush();
            // Closing the ByteArrayOutputStream first has no effect on it, so the gzip trailer
            // written by the later close still reaches the buffer; reading the bytes only after
            // the gzip close yields a complete stream.
            byteArrayOutputStream.close();
            gZIPOutputStream.close();
            result = byteArrayOutputStream.toByteArray();
        } catch (Throwable th) {
            LogUtil.logE(th);
        } finally {
            AppUtil.close(byteArrayOutputStream, gZIPOutputStream);
        }
        return result;
    }
}
