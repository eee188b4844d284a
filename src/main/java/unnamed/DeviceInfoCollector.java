/*
 * Gathers device and app attributes for reports. Build fields are read once in the constructor,
 * while identity and channel values come from a DeviceInfoProvider3, giving empty strings when it
 * is null. Network type and screen size are read through a weakly held Context. buildExtrasJson
 * and getCrashInfoJson assemble JSON objects from registered extras and from sources added with
 * addCrashInfoSource, skipping any single entry or source that throws so the rest are still
 * collected.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.meituan.android.common.metricx.helpers.ContextProvider;
import com.meituan.android.common.metricx.utils.NetWorkUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoCollector {
    private DeviceInfoProvider3 configProvider;
    /**
     * Held weakly so this collector does not keep the Context alive; every reader must handle
     * get() returning null.
     */
    private WeakReference<Context> contextRef;
    /**
     * Values may be plain objects or ValueProvider instances; a provider is evaluated each time
     * buildExtrasJson runs, not when it is stored.
     */
    private Map<String, Object> extras = new HashMap<>();
    /**
     * Guarded by its own monitor in both addCrashInfoSource and getCrashInfoJson, so sources can
     * be added from another thread while a report is being built.
     */
    private final ArrayList<CrashInfoProvider> crashInfoSources = new ArrayList<>();
    /**
     * Set only on a successful lookup; an empty result is not stored, so a later call retries once
     * a Context is available.
     */
    private String screenResolutionCache;

    public String osVersion;
    public String manufacturer;
    public String platform;
    public String deviceModel;
    public String sdkVersion;


    public interface ValueProvider<T> {
        T getValue();
    }

    public DeviceInfoCollector(Context context, DeviceInfoProvider3 deviceInfoProvider) {
        contextRef = new WeakReference<Context>(context);
        configProvider = deviceInfoProvider;
        platform = "Android";
        osVersion = Build.VERSION.RELEASE;
        sdkVersion = "4.12.10";
        manufacturer = Build.MANUFACTURER;
        deviceModel = Build.MODEL;
    }

    public String getAppId() {
        return configProvider != null ? configProvider.getAppId() : "";
    }

    public String getUserId() {
        return configProvider != null ? configProvider.getUserId() : "";
    }

    Context getContext3() {
        if (contextRef != null) {
            Context rv = contextRef.get();
            if (rv != null) return rv;
        }

        // Falls back to the ContextProvider singleton when the weak reference is cleared;
        // getNetworkType and getScreenResolution do not use this fallback and return their own
        // defaults instead.
        return ContextProvider.getInstance().getContext();
    }

    public String getDeviceId() {
        return configProvider != null ? configProvider.getDeviceId() : "";
    }


    public JSONObject buildExtrasJson() {
        JSONObject clientParams;
        try {
            // The base object is parsed from the string getDeviceId returns; any text that is not
            // a JSON object yields an empty object, and the extras are then added on top of it.
            clientParams = new JSONObject(getDeviceId());
        } catch (JSONException e) {
            clientParams = new JSONObject();
        }
        for (Map.Entry<String, Object> kv : extras.entrySet()) {
            try {
                Object customValue;
                if (kv.getValue() instanceof ValueProvider) {
                    customValue = ((ValueProvider) kv.getValue()).getValue();
                } else {
                    customValue = kv.getValue();
                }
                // put replaces any key of the same name already in the base object; a throwing
                // ValueProvider or a value JSONObject rejects drops only that entry.
                clientParams.put(
                        kv.getKey(),
                        customValue
                );
            } catch (Throwable ignored) {
            }
        }

        return clientParams;
    }


    public JSONObject getCrashInfoJson(String iCrashStartTime, boolean iIsCrash) {
        JSONObject info = new JSONObject();

        synchronized (crashInfoSources) {
            for (CrashInfoProvider s : crashInfoSources) {
                try {
                    // Sources are merged in registration order, so a later source overwrites an
                    // earlier one's key; a source that throws is skipped and the loop continues.
                    for (Map.Entry<String, Object> o : s.getCrashInfo(iCrashStartTime, iIsCrash).entrySet()) {
                        info.put(o.getKey(), o.getValue());
                    }
                } catch (Throwable ignored) {
                }
            }
        }

        return info;
    }

    public final String getNetworkType() {
        if (contextRef != null) {
            Context context = contextRef.get();
            if (context != null) {
                return NetWorkUtils.getNetWorkTypeForCrashAndSniffer(context);
            }
        }

        return "unknown";
    }

    public String getChannelName() {
        return configProvider != null ? configProvider.getChannel() : "";
    }

    public final String getScreenResolution() {
        if (!TextUtils.isEmpty(screenResolutionCache)) {
            return screenResolutionCache;
        }

        if (contextRef != null) {
            Context context = contextRef.get();
            if (context != null) {
                DisplayMetrics dm = context.getResources().getDisplayMetrics();
                // Stored as width*height in pixels, e.g. 1080*2340 for a 1080 by 2340 display;
                // later calls return this text without touching the Context.
                screenResolutionCache = dm.widthPixels + "*" + dm.heightPixels;
                return screenResolutionCache;
            }
        }

        return "";
    }

    void addCrashInfoSource(CrashInfoProvider source) {
        synchronized (crashInfoSources) {
            crashInfoSources.add(source);
        }
    }

}
