/*
 * Keeps one process-wide manager that checks once, when it is built, whether the transmitter class
 * `c` can be loaded. On `init` it either configures and starts that transmitter or only logs why
 * it did not. The transmitter is given the package name, sample rate, app key, device id and app
 * version, and its messages are routed to `LocateLogger`. `applyHornConfig` pushes a remote config
 * section into `ReporterConfig` and stages it in the caller's editor, and `init` reads
 * `ReporterConfig`'s enabled flag and sample rate at the moment it runs.
 */
package com.meituan.android.common.locate;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.meituan.android.common.locate.bletransmitter.TransmitterLogListener;
import com.meituan.android.common.locate.bletransmitter.TransmitterParams;
import com.meituan.android.common.locate.bletransmitter.c;
import com.meituan.android.common.locate.platform.logs.LocateLogger;
import com.meituan.android.common.locate.provider.DeviceInfoProvider;
import com.meituan.android.common.locate.reporter.ReporterConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 蓝牙信标发射器的初始化管理类
 * 发射器模块未引入时只记录日志
 */
public class BeaconManager {

    /**
     * Volatile so the double-checked locking in `getInstance` never hands out a partly built
     * instance.
     */
    private static volatile BeaconManager instance;
    private boolean transmitterAvailable;

    private BeaconManager() {
        try {
            // Probing the class decides availability once per process; if the probe fails, every
            // later `init` call only logs.
            Class.forName("com.meituan.android.common.locate.bletransmitter.c");
            transmitterAvailable = true;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            transmitterAvailable = false;
        }
    }

    public static BeaconManager getInstance() {
        if (instance == null) {
            synchronized (BeaconManager.class) {
                // The second check inside the lock stops two threads that both passed the first
                // check from building two instances.
                if (instance == null) {

                    instance = new BeaconManager();
                }
            }
        }
        return instance;
    }

    private void initTransmitter(Context context) {
        // When reporting is disabled, this returns quietly, so `init` writes no log entry either.
        if (!ReporterConfig.getInstance().enabled) {
            return;
        }

        TransmitterParams transmitterParams = new TransmitterParams();
        transmitterParams.put(TransmitterParams.KEY_PACKAGE_NAME, DeviceInfoProvider.getPackageName());
        transmitterParams.put(TransmitterParams.KEY_SAMPLE_RATE,
                String.valueOf(ReporterConfig.getInstance().sampleRate));
        transmitterParams.put(TransmitterParams.KEY_APP_KEY, "YOUR_APP_KEY");
        transmitterParams.put(TransmitterParams.KEY_DEVICE_ID, DeviceInfoProvider.getDeviceId());
        transmitterParams.put(TransmitterParams.KEY_APP_VERSION, DeviceInfoProvider.getAppVersion());

        // All parameters are put before `configure`, which reads them; `start` comes last.
        c.configure(context, transmitterParams);

        // Registered before start so messages from the running transmitter reach LocateLogger.
        c.setLogListener(new TransmitterLogListener() {
            @Override
            public void onLog(String s) {
                LocateLogger.log(s);
            }
        });
        c.start();
    }

    public void init(final Context context) {
        if (transmitterAvailable) {
            try {
                // Only `Exception` is caught here, so an `Error` thrown during setup still
                // propagates to the caller.
                initTransmitter(context);
            } catch (Exception e) {
                LocateLogger.log("Transmitter::beacon Transmitter init fail,error msg:"
                        + Log.getStackTraceString(e));
            }
        } else {
            LocateLogger.log("Transmitter::beacon Transmitter not import");
        }
    }

    /**
     * If the key is absent, nothing changes; a value that is not a JSON object makes
     * `getJSONObject` throw before anything is staged.
     */
    public void applyHornConfig(JSONObject jsonObject, SharedPreferences.Editor editor, Context context) throws JSONException {

        if (jsonObject.has("alt_beacon_horn_config")) {
            ReporterConfig.getInstance().applyConfig(jsonObject.getJSONObject("alt_beacon_horn_config"));
            // This only stages the text; it is persisted only when the caller commits or applies
            // the editor.
            editor.putString("alt_beacon_horn_config", jsonObject.getString("alt_beacon_horn_config"));
        }
    }
}
