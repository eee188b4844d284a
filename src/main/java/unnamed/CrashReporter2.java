/*
 * Builds crash reports from a throwable and an optional message, adds device and app details,
 * wraps the JSON text in a code/key/message object, gzips it and uploads it either through the
 * NetworkRequester given to init or by a direct POST. All state is static: init stores the
 * application context and requester, and the per-day count, last-send stamp and quota are reloaded
 * from the config preferences before every send. The quota comes from the crash_upload_limit
 * setting, clamped to 0..50, so until init supplies a context nothing is sent. Only a successful
 * upload counts against the quota, and failures are swallowed rather than thrown to the caller.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.mars.android.libmain.provider.NetworkRequester;
import com.meituan.mars.android.libmain.updater.ConfigCenter;
import com.meituan.mars.android.libmain.utils.LogUtils;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({"MissingPermission"})
public class CrashReporter2 {
    // Application context stored by init. While it is null, loadReportState returns early,
    // dailyReportLimit keeps its initial 0 and canReportToday rejects every report.
    private static Context appContext;

    // Successful uploads counted for the current day; reloaded from has_report_time on each send
    // and written back by recordReportSent.
    private static int reportCountToday;

    // Stamp read from last_report_stample, used only by loadReportState to detect that the day has
    // changed.
    private static long lastReportTime;

    // Per-day quota; 0 lets nothing through, and getDailyReportLimit caps it at 50.
    private static long dailyReportLimit;

    // When non-null, uploads go through this requester and postToServer is not used.
    private static NetworkRequester networkRequester;

    // Adds time, device, OS, app version and process fields to the caller's object. A failed
    // device id lookup leaves the id null, and putOpt then skips the IMEI entry instead of writing
    // null. Most keys end with a colon as written, so readers of the report must use those exact
    // names.
    private static void addDeviceInfo(JSONObject jsonObject) {
        String deviceId = null;
        try {
            deviceId = PhoneStateHelper.getDeviceId((TelephonyManager) appContext.getSystemService("phone"));
        } catch (Throwable throwable) { /* ignore */ }
        // Formats in the device's default time zone; a new formatter per call means no
        // SimpleDateFormat instance, which is not thread-safe, is shared.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time = simpleDateFormat.format(new Date());
        try {
            jsonObject.putOpt("CrashVer", 1);
            jsonObject.putOpt("isMainProc", ProcessInfo.getInstance(appContext).isFlagSet());
            jsonObject.putOpt("time:", time);
            jsonObject.putOpt("deviceModel:", Build.MODEL);
            jsonObject.putOpt("deviceOSVersion:", Build.VERSION.RELEASE);
            jsonObject.putOpt("AppInfo:", getAppVersionInfo(appContext));
            jsonObject.putOpt("IMEI:", deviceId);
        } catch (JSONException e) {
            LogUtils.log(CrashReporter2.class.getClass(), e);
        }
    }

    // Returns packageName:versionName, for example pkg:1.0, "no context" for a null context, and
    // an empty string if the package lookup fails.
    private static String getAppVersionInfo(Context context) {
        if (context == null)
            return "no context";
        try {
            return context.getApplicationContext().getPackageName() + ":" + context
                    .getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Throwable e) {
            LogUtils.log(CrashReporter2.class, e);
            return "";
        }
    }

    // Constant code and key that every report carries next to its message.
    private static class ReportPayload {
        public String code = "YOUR_REPORT_CODE";

        public String key = "YOUR_REPORT_KEY";

        public String message;
    }

    // Returns null for null input or any failure, which makes uploadReport give up before any
    // network call.
    private static String buildReportJson(String exception) {
        if (exception == null)
            return null;
        try {
            ReportPayload payload = new ReportPayload();
            // The input is JSON text, so line breaks and tabs appear in it as the two-character
            // escapes \n and \t. The first step turns each literal \n into |, then the regex
            // deletes =, #, & and literal \t; for example x\n\tat y=1 becomes x|at y1.
            payload.message = exception.replace("\\n", "|").replaceAll("(=|#|&|\\\\t)", "");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code", payload.code);
            jsonObject.put("key", payload.key);
            jsonObject.put("message", payload.message);
            return jsonObject.toString();
        } catch (Throwable e) {
            LogUtils.d("CrashReporter json Exception");
            return null;
        }
    }

    // Sends the gzip bytes unchanged as the POST body and returns true only for status 200; codes
    // of 300 and up are also logged, other 2xx codes just return false. IOExceptions from
    // connecting or writing reach uploadReport.
    private static boolean postToServer(byte[] body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) (new URL(
                UrlUtils4.processUrl("https://api.mobile.example/locate/v2/sdk/error")))
                .openConnection();
        if (connection == null)
            return false;
        // Up to 5 s to connect and 30 s to wait for the response.
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(30000);
        connection.setDoOutput(true);
        connection.setDoInput(true);
        connection.setUseCaches(false);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Connection", "Keep-Alive");
        connection.setRequestProperty("Accept-Encoding", "gzip, deflate");
        connection.setRequestProperty("Charset", "UTF-8");
        connection.setRequestProperty("User-Agent",
                "Mozilla/5.0 (Windows; U; Windows NT 6.1; zh-CN; rv:1.9.2.6)");
        try {
            connection.connect();
            DataOutputStream dos = new DataOutputStream(connection.getOutputStream());
            int fileSize = body.length;
            dos.write(body, 0, fileSize);
            dos.flush();
            dos.close();
            if (connection.getResponseCode() >= 300)
                LogUtils.d("请求失败：" + connection.getRequestMethod());
            return (connection.getResponseCode() == 200);
        } finally {
            connection.disconnect();
        }
    }

    // Keeps at most the first 5000 characters, e.g. a 7200-character report is cut to 5000; null
    // passes through.
    private static String truncateReport(String report) {
        return (report == null) ? report : ((report.length() <= 5000) ? report :
                report.substring(0, 5000));
    }

    // Reads crash_upload_limit from the config preferences and clamps it to 0..50: missing gives
    // 0, -3 gives 0, 80 gives 50.
    private static int getDailyReportLimit(Context context) {
        if (context == null || context.getApplicationInfo() == null)
            return 0;
        SharedPreferences settings = ConfigCenter.getConfigPreferences(context.getApplicationContext());
        if (settings == null)
            return 0;
        int limit = settings.getInt("crash_upload_limit", 0);
        if (limit < 0)
            limit = 0;
        if (limit > 50)
            limit = 50;
        return limit;
    }

    // Reloads quota, count and stamp from preferences on every send, so the count survives process
    // restarts. When the stored stamp is from another day, or is 0 on first use, the count is
    // reset to 0 and the stamp set to now, both written back; for example a stamp from yesterday
    // with count 4 gives count 0 today.
    private static void loadReportState(Context context) {
        if (context == null)
            return;
        SharedPreferences sp = ConfigCenter.getConfigPreferences(context);
        if (sp == null)
            return;
        dailyReportLimit = getDailyReportLimit(context);
        reportCountToday = sp.getInt("has_report_time", 0);
        lastReportTime = sp.getLong("last_report_stample", 0L);
        if (!isSameDay(lastReportTime)) {
            reportCountToday = 0;
            sp.edit().putInt("has_report_time", reportCountToday).apply();
            lastReportTime = System.currentTimeMillis();
            sp.edit().putLong("last_report_stample", lastReportTime).apply();
        }
    }

    // True only when the stamp falls on the same day of year and year as now in the default time
    // zone; 0 and any Calendar failure give false, which makes the caller reset the count.
    private static boolean isSameDay(long time) {
        if (time == 0L)
            return false;
        try {
            Calendar current = Calendar.getInstance();
            int currentDay = current.get(Calendar.DAY_OF_YEAR);
            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTimeInMillis(time);
            int day2 = calendar2.get(Calendar.DAY_OF_YEAR);
            return (currentDay == day2 && current.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR));
        } catch (Throwable e) {
            LogUtils.log(CrashReporter2.class, e);
            return false;
        }
    }

    // The in-memory count rises even if the context or preferences are missing, so only
    // persistence is skipped. The stamp is set to now, which keeps isSameDay true for the rest of
    // the day.
    private static void recordReportSent() {
        reportCountToday++;
        Context context = appContext;
        if (context == null)
            return;
        SharedPreferences sp = ConfigCenter.getConfigPreferences(context);
        if (sp == null)
            return;
        sp.edit().putInt("has_report_time", reportCountToday).apply();
        sp.edit().putLong("last_report_stample", System.currentTimeMillis()).apply();
    }

    // With limit 3, counts 0, 1 and 2 pass and 3 is refused.
    private static boolean canReportToday() {
        return (reportCountToday < dailyReportLimit);
    }

    // Returns true when the requester call returns without an IOException or the direct POST gets
    // 200. A JSON or gzip failure returns false before any network call; exceptions other than
    // IOException propagate to the catch-all in sendReport.
    private static boolean uploadReport(String exception) {
        byte[] compressedData = null;
        try {
            String json = buildReportJson(exception);
            if (json == null)
                return false;
            compressedData = GzipUtils2.compress(json.getBytes("UTF8"));
        } catch (Throwable e) {
            LogUtils.d("CrashReporter json or gzip generate exception");
        }
        if (compressedData == null)
            return false;
        boolean isSuccessful = false;
        try {
            // With a requester set, its outcome decides and the method returns here without trying
            // the direct POST.
            if (networkRequester != null) {
                try {
                    networkRequester.reportException(compressedData);
                    isSuccessful = true;
                } catch (IOException e) {
                    LogUtils.log(e);
                }
                return isSuccessful;
            }
            isSuccessful = postToServer(compressedData);
        } catch (IOException e) {
            LogUtils.log(e);
        }
        return isSuccessful;
    }

    // Synchronized on the class so the load, quota check, upload and count update of one report
    // finish before another thread starts its own; otherwise two threads could both pass the check
    // and exceed the quota. The count is recorded only after a successful upload, so failures do
    // not use up the day's quota. Null or empty text is ignored.
    private static synchronized void sendReport(String exception) {
        if (TextUtils.isEmpty(exception))
            return;
        try {
            loadReportState(appContext);
            if (!canReportToday())
                return;
            // Truncation happens after the quota check and before JSON wrapping, so the
            // 5000-character cap applies to the report text, not the final payload.
            exception = truncateReport(exception);
            if (uploadReport(exception))
                recordReportSent();
        } catch (Throwable e) {
            LogUtils.log(CrashReporter2.class, e);
        }
    }

    // Keeps the application context rather than the one passed in. The requester is replaced on
    // every call, so passing null switches uploads back to the direct POST.
    public static synchronized void init(Context context, NetworkRequester requester) {
        try {
            if (context != null &&
                    context.getApplicationContext() != null)
                appContext = context.getApplicationContext();
            networkRequester = requester;
        } catch (Throwable e) {
            LogUtils.d("CrashReporter init failed");
        }
    }

    // Builds the report object, adds device details and sends it on the calling thread, including
    // the network round trip. A null message makes putOpt skip extraInfo. Nothing is thrown to the
    // caller.
    public static void reportExceptionPrivately(Throwable exception, String message) {
        try {
            JSONObject info = new JSONObject();
            info.putOpt("stackTrace", Log.getStackTraceString(exception));
            info.putOpt("extraInfo", message);
            addDeviceInfo(info);
            sendReport(info.toString());
        } catch (Throwable e) {
            LogUtils.log(CrashReporter2.class, e);
        }
    }

    // Null throwables are dropped; others are reported without an extra message.
    public static void reportThrowablePrivately(Throwable exception) {
        if (exception == null)
            return;
        reportExceptionPrivately(exception, null);
    }
}
