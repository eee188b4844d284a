/*
 * Implements the network service as a process-wide singleton that forwards most requests to a
 * delegate and issues generic HTTP calls itself. init2 runs its setup only once: it creates the
 * delegate from the application context, registers a listener that later attaches the delegate,
 * and fetches the shared executor. Each typed request method wraps its arguments in a runnable and
 * posts it to that executor, and the runnable calls the delegate on the executor's thread.
 * requestCommon instead runs on the caller's thread over a given Network, builds the URL and
 * headers from JSON strings, and reports the body or an Error through the callback.
 */
package com.meituan.android.yoda.network;

import android.content.Context;
import android.net.Network;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.interfaces.YodaCallback;
import com.meituan.android.yoda.monitor.log.YodaLogger;
import com.meituan.android.yoda.network.retrofit.RetrofitManager;
import com.meituan.android.yoda.plugins.YodaPluginManager;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.ShopType;
import com.sankuai.meituan.retrofit2.ResponseBody;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * 单例模式
 */
public class NetworkServiceImpl extends NetworkService {

    private static final String TAG = "b";
    /**
     * Static and null until the first init2, so post drops anything submitted before then.
     */
    private static ShopType executor;
    /**
     * Built once in init2; runnables read it when they run and skip the call if it is still null.
     */
    NetworkService delegate; // Retrofit
    /**
     * Guards init2 so the delegate, listener and executor are set up only on the first call,
     * however often it is called.
     */
    private AtomicBoolean initialized = new AtomicBoolean(false);

    static NetworkServiceImpl getInstance2() {
        return NetworkServiceImpl.Holder.INSTANCE;
    }

    @Override
    public NetworkService init(Context context) {
        return init2(context);
    }

    /**
     * Later calls skip setup and only log the current delegate; the context is reduced to its
     * application context before it is handed to RetrofitManager.
     */
    public synchronized NetworkServiceImpl init2(Context context) {
        if (initialized.compareAndSet(false, true)) {
            delegate = RetrofitManager.getInstance().init(context.getApplicationContext());
            YodaPluginManager.getInstance().addInitListener(InitCallback.create(this, context));
            executor = ShopType.getInstance();
        }
        YodaLogger.log(TAG, "init, mNetworkHelper:" + delegate, false);
        return this;
    }

    @Override
    synchronized protected NetworkService attach(Context context) {
        if (null != delegate) {
            delegate.attach(context);
        }
        return this;
    }

    @Override
    public void fetchResult(String requestCode, YodaCallback<YodaResult> callback) {
        // Returns at once; the fetch happens later on the executor thread, and nothing happens if
        // init2 has not run yet.
        post(RequestRunnable.create(this, requestCode, callback));
    }

    @Override
    public void requestWithParams(String requestCode, int id, String url, String listIndex, String requestData, boolean isAccessibility, HashMap<String, String> extraParams, YodaCallback<YodaResult> callback) {
        post(RequestWithParamsRunnable.create(this, requestCode, id, url, listIndex, requestData, isAccessibility, extraParams, callback));
    }

    @Override
    public void requestWithParamsAsync(String requestCode, int id, String url, String listIndex, String requestData, boolean isAccessibility, HashMap<String, String> extraParams, YodaCallback<YodaResult> callback) {
        post(RequestWithParamsAsyncRunnable.create(this, requestCode, id, url, listIndex, requestData, isAccessibility, extraParams, callback));
    }

    @Override
    public void uploadFile(String requestCode, int id, String url, String listIndex, String requestData, File file, String risk, boolean isAccessibility, HashMap<String, String> extraParams, YodaCallback<YodaResult> callback) {
        post(UploadFileRunnable.create(this, requestCode, id, url, listIndex, requestData, file, risk, isAccessibility, extraParams, callback));
    }

    @Override
    public void downloadResponse(String url, String path, YodaCallback<ResponseBody> resultCallback) {
        post(DownloadResponseRunnable.create(this, url, path, resultCallback));
    }

    @Override
    public void requestCommon(final Network network, final String url, String method, String header, String param, final YodaCallback<String> callback, boolean isSecondSMS) {
        // Performs blocking network I/O on the calling thread, and any exception raised inside
        // ends with an Error of code 10000 passed to the callback.
        try {

            YodaLogger.log(TAG, "requestCommonRequest url = " + url + ", method = " + method + ", header="+ header + ", param = " + param, true);

            // A missing URL, network or callback returns silently without calling back.
            if (TextUtils.isEmpty(url) || network == null || callback == null) {
                return;
            }

            // An empty or null method defaults to POST; the comparisons below upper-case it, so
            // get and GET behave the same.
            if (TextUtils.isEmpty(method)) {
                method = "POST";
            }

            String commonUrl = url;

            if ("GET".equals(method.toUpperCase()) && !TextUtils.isEmpty(param)) {
                try {
                    JSONObject jsonObject = new JSONObject(param);
                    Uri uri = Uri.parse(url);

                    StringBuilder temp = new StringBuilder(url);
                    if (jsonObject.length() > 0) {
                        Iterator it = jsonObject.keys();
                        int i = 0;
                        if (!TextUtils.isEmpty(uri.getQuery())) {
                            while (it.hasNext()) {
                                String key = (String) it.next();
                                temp.append("&");
                                temp.append(Uri.encode(key));
                                temp.append("=");
                                temp.append(Uri.encode(jsonObject.optString(key)));
                            }
                        } else {
                            while (it.hasNext()) {
                                String key = (String) it.next();
                                if (i == 0) {
                                    temp.append("?");
                                } else {
                                    temp.append("&");
                                }
                                temp.append(Uri.encode(key));
                                temp.append("=");
                                temp.append(Uri.encode(jsonObject.optString(key)));
                                i++;
                            }
                        }
                    }
                    commonUrl = temp.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                    YodaLogger.log(TAG, "requestCommonRequest parse header error, = " + e.getMessage(), true);
                }
            }

            HttpURLConnection conn = (HttpURLConnection) network.openConnection(new URL(commonUrl));
            conn.setRequestMethod(method.toUpperCase());
            conn.setInstanceFollowRedirects(true);
            conn.setUseCaches(false);
            // Set before the header JSON is applied, so a Content-Type key there replaces this
            // default.
            conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            if (!TextUtils.isEmpty(header)) {
                // Values are read with optString, so non-string values are sent as their text
                // form; invalid JSON skips all custom headers.
                try {
                    JSONObject jsonObject = new JSONObject(header);
                    Iterator it = jsonObject.keys();
                    while (it.hasNext()) {
                        String key = (String) it.next();
                        YodaLogger.log(TAG, "key value, = " + key + " " + jsonObject.optString(key), true);
                        conn.setRequestProperty(key, jsonObject.optString(key));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    YodaLogger.log(TAG, "requestCommonRequest parse header error, = " + e.getMessage(), true);
                }
            }
            conn.connect();
            YodaLogger.log(TAG, "network connect ", true);
            StringBuffer stringBuffer = new StringBuffer();
            String line;
            // Only POST writes a body, and only when param is non-empty; the raw param string is
            // sent as UTF-8.
            if ("POST".equals(method.toUpperCase())) {
                if (!TextUtils.isEmpty(param)) {
                    OutputStreamWriter out = new OutputStreamWriter(conn.getOutputStream(), "UTF-8");
                    out.write(param);
                    out.flush();
                    out.close();
                }
                int responseCode = conn.getResponseCode();
                YodaLogger.log(TAG, "network request success " + responseCode, true);

                // Any status outside 200 to 299 is reported as an Error carrying that status code,
                // with an empty string as the first callback argument.
                if (responseCode < 200 || responseCode >= 300) {
                    YodaLogger.log(TAG, "network request fail " + conn.getResponseCode(), true);
                    Error error = new Error();
                    error.code = responseCode;
                    error.message = "network request fail";
                    conn.disconnect();
                    callback.onResult("", error);
                    return;
                }

                InputStream input = conn.getInputStream();
                BufferedReader in = new BufferedReader(new InputStreamReader(input, "UTF-8"));

                try {
                    // Lines are joined without their line breaks, so a multi-line body arrives as
                    // one string.
                    while ((line = in.readLine()) != null) {
                        stringBuffer.append(line);
                    }
                } finally {
                    in.close();
                    conn.disconnect();
                }
                YodaLogger.log(TAG, "requestCommonRequest useHttpConnection post, = " + stringBuffer.toString(), true);
            } else if ("GET".equals(method.toUpperCase())) {
                int responseCode = conn.getResponseCode();
                YodaLogger.log(TAG, "network request success " + responseCode, true);
                // Only a 302 is followed here, once, by opening a fresh GET connection to the
                // Location header; that connection carries no custom headers or Content-Type, and
                // its status then goes through the same check below.
                if (responseCode == HttpURLConnection.HTTP_MOVED_TEMP) {
                    conn.disconnect();
                    String locationUrl = conn.getHeaderField("Location");
                    YodaLogger.log(TAG, "requestCommonRequest location url, = " + locationUrl, true);
                    conn = (HttpURLConnection) network.openConnection(new URL(locationUrl));
                    conn.setRequestMethod("GET");
                    responseCode = conn.getResponseCode();
                }

                if (responseCode < 200 || responseCode >= 300) {
                    YodaLogger.log(TAG, "network request fail " + conn.getResponseCode(), true);
                    Error error = new Error();
                    error.code = responseCode;
                    error.message = "network request fail";
                    conn.disconnect();
                    callback.onResult("", error);
                    return;
                }

                InputStream input = conn.getInputStream();
                BufferedReader in = new BufferedReader(new InputStreamReader(input, "UTF-8"));
                try {
                    while ((line = in.readLine()) != null) {
                        stringBuffer.append(line);
                    }
                } finally {
                    in.close();
                    conn.disconnect();
                }
                YodaLogger.log(TAG, "requestCommonRequest useHttpConnection get, = " + stringBuffer.toString(), true);
            }
            // For methods other than GET and POST, no status is read and no body is collected, so
            // the callback receives an empty string.
            conn.disconnect();
            // On success, the first argument is an empty string and the second is the joined body
            // text.
            callback.onResult("", stringBuffer.toString());
        } catch (Exception e) {
            // Malformed URLs, I/O failures and any other exception are reported as Error code
            // 10000 with the exception message.
            e.printStackTrace();
            Error error = new Error();
            error.code = 10000;
            error.message = e.getMessage();
            callback.onResult("", error);
            YodaLogger.log(TAG, "requestCommonRequest useHttpConnection, = " + e.getMessage(), true);
        }
    }

    /**
     * Synchronized on the same instance as init2, so a post does not interleave with setup; while
     * executor is still null, the runnable is silently dropped.
     */
    private synchronized void post(Runnable runnable) {
        if (null != executor) {
            executor.execute(runnable);
        }
    }

    /**
     * INSTANCE is created when Holder is first loaded, which happens inside getInstance2.
     */
    private static class Holder {
        static NetworkServiceImpl INSTANCE = new NetworkServiceImpl();
    }

}
