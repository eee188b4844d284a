/*
 * Fetches a JSON config over HTTP GET on a background thread and hands the result to every
 * callback queued while that fetch runs. requestConfig uses the shared requesting flag so that one
 * fetch runs at a time; callers arriving meanwhile are parked in the static callbacks map, held
 * weakly and keyed by callback.toString(). fetchConfig builds the URL from the host chosen by
 * useStagingHost, the app id and the version code, sends the built headers, gunzips the body,
 * stores the raw text in StatsCollector and passes one JSON array to notifyCallbacks. Empty bodies
 * and thrown exceptions notify null instead. The flag is cleared only after fetchConfig returns.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class ConfigFetcher {
    private static String logTag = "nh5";
    /**
     * Created lazily on the first requestConfig call; true while a fetch thread is running.
     */
    private static AtomicBoolean requesting;
    /**
     * A second callback whose toString() matches an existing key replaces the earlier entry, so
     * only the later one is notified.
     */
    private static ConcurrentHashMap<String, WeakReference<ResultCallback3>> callbacks = new ConcurrentHashMap<>();
    /**
     * Read by getConfigUrl on every fetch, so a change applies from the next request on.
     */
    private static boolean useStagingHost;

    private static void notifyCallbacks(String result) {
        if (callbacks != null) {
            for (Map.Entry<String, WeakReference<ResultCallback3>> entry : callbacks.entrySet()) {
                if (entry == null) {
                    continue;
                }
                WeakReference<ResultCallback3> reference = entry.getValue();
                // The two-argument remove deletes the entry only while it still maps to this exact
                // reference, so a callback re-registered under the same key in the meantime is
                // kept for the next fetch.
                callbacks.remove(entry.getKey(), reference);
                // A reference whose callback has already been garbage-collected is dropped without
                // notice.
                if (reference != null && reference.get() != null) {
                    reference.get().onResult(result);
                }
            }
            // Each entry is removed as it is notified, so each queued callback hears at most one result per fetch.
        }
    }

    private static void fetchConfig(ConfigRequest request) {
        Log.e(logTag, "start request config.");

        String urlStr = getConfigUrl();
        Log.i(logTag, "URL Path : " + urlStr);

        // The base URL already ends in "&", so parameters append directly; for example, appId "42"
        // and version code 7 give "...v=3&appId=42&appVersion=7&compress=false".
        urlStr = urlStr + "appId=" + request.getAppId() + "&appVersion=" + VersionUtils.getVersionCode(ConfigStore.getInstance().getContext()) + "&compress=false";
        HttpURLConnection con = null;
        InputStream is = null;
        try {
            URL url = new URL(urlStr);
            con = (HttpURLConnection) url.openConnection();

            Map<String, String> header = HeaderBuilder.buildHeaders(ConfigStore.getInstance().getContext(), request);

            Set<Map.Entry<String, String>> set = header.entrySet();
            Logger.debug(logTag, "header:" + set.toString());

            for (Map.Entry<String, String> entry : set) {
                if (entry == null) {
                    continue;
                }
                con.setRequestProperty(entry.getKey(), entry.getValue());
            }
            // Reads time out after 15 s and connects after 20 s; a timeout throws and ends in the
            // null notification of the catch block.
            con.setReadTimeout(15000);
            con.setConnectTimeout(20000);
            con.setRequestMethod("GET");
            is = con.getInputStream();
            int rId = con.getResponseCode();
            // The request is counted here on the normal path and again in each catch block, so
            // every attempt that reaches the network is marked once.
            StatsCollector.getInstance().markRequest();
            // Integer division maps 200–299 to 2, for example 204 / 100 = 2. For any other status
            // this branch is skipped and no callback is notified.
            if ((rId / 100) == 2) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                byte[] readBuf = new byte[1024];
                int readCnt;
                // Copies the body in 1 KB chunks until read returns -1 at end of stream.
                while ((readCnt = is.read(readBuf)) >= 0) {
                    baos.write(readBuf, 0, readCnt);
                }
                byte[] compressData = (baos.toByteArray());
                // An empty body notifies null to the queued callbacks.
                if (VersionUtils.isEmpty(compressData)) {
                    notifyCallbacks(null);
                    return;
                }

                byte[] data;
                // The body is always passed through gunzip, whatever the compress parameter says.
                data = VersionUtils.gunzip(compressData);

                Logger.info("LogReportSwitcher","1 > fetch config form net");

                if (VersionUtils.isEmpty(data)) {
                    notifyCallbacks(null);
                    return;
                }
                String str = new String(data);
                // Reads the status a second time; the value is the one obtained above.
                int rIdTemp = con.getResponseCode();

                Logger.debug(logTag, str);
                if ((rIdTemp / 100) == 2) {
                    Logger.debug(logTag, str);

                    if (!TextUtils.isEmpty(str)) {
                        // Malformed text throws JSONException here, which is caught below and
                        // notifies null.
                        JSONObject h5Jsobj = new JSONObject(str);
                        // The full raw config is stored before callbacks run, and only one array
                        // field of it is passed on.
                        StatsCollector.getInstance().saveConfig(str);
                        // If that array is absent, optJSONArray returns null and the toString call
                        // throws; the catch block then notifies null.
                        notifyCallbacks(h5Jsobj.optJSONArray("hertz").toString());
                    } else {
                        notifyCallbacks(null);
                    }
                } else {
                    Logger.debug(logTag, "responseCode:" + rIdTemp);
                    notifyCallbacks(null);
                }
            }
        } catch (Exception e) {
            StatsCollector.getInstance().markRequest();
            notifyCallbacks(null);
            Logger.error(logTag, e);
        } catch (Error error) {
            StatsCollector.getInstance().markRequest();
            notifyCallbacks(null);
            Logger.warn(logTag, error);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // disconnect is guarded against AssertionError only, so other throwables from it
            // propagate out of fetchConfig.
            if (con != null) {
                try {
                    con.disconnect();
                } catch (AssertionError e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Synchronized on the class, so the null, busy and start checks for one caller cannot
     * interleave with another's. A null request answers the callback with null at once and starts
     * nothing.
     */
    public static synchronized void requestConfig(final ConfigRequest request, final ResultCallback3 callback) {
        if (request == null) {
            if (callback != null) {
                callback.onResult(null);
            }
            return;
        }
        if (requesting == null) {
            requesting = new AtomicBoolean(false);
        }
        // While a fetch is running, the callback is only queued; the running fetch notifies it
        // when it finishes.
        if (requesting.get()) {
            if (callback != null) {
                callbacks.put(callback.toString(), new WeakReference<>(callback));
            }
            return;
        }
        if (requesting.compareAndSet(false, true)) {
            try {
                // The new thread registers the starting caller's callback itself before it calls
                // fetchConfig.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callbacks.put(callback.toString(), new WeakReference<>(callback));
                        }
                        fetchConfig(request);
                        requesting.set(false);
                    }
                }).start();
            } catch (Exception e) {
                requesting.set(false);
                Logger.error(logTag, e);
            } catch (AssertionError | InternalError e) {
                requesting.set(false);
                Logger.warn(logTag, e);
            }
        }
    }

    /**
     * Both bases end with "&" so that fetchConfig can append query parameters without a separator.
     */
    private static String getConfigUrl() {
        if (useStagingHost) {
            return "https://config-staging.example/broker-service/api/config?op=all&v=3&";
        } else {
            return "https://config.example/broker-service/api/config?op=all&v=3&";
        }
    }

    public static void setUseStagingHost(boolean userStaging) {
        useStagingHost = userStaging;
    }
}
