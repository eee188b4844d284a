/*
 * Decides whether a background update check is due and, if it is, starts one in the main process.
 * checkBackgroundUpdate stops when the global flag is off or z is true, then needBackgroundUpdate
 * compares the time since the prop's checkTime with an interval configured for the config's app
 * id. A new config with check type 2 is built from the caller's config, takes a checkUpdateUrl
 * from the intent when one is present, and goes to dispatchUpdate. dispatchUpdate calls the update
 * manager directly in the main process and otherwise reaches it through an IPC proxy of
 * MainProcessUpdateInvoker.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.meituan.mmp.lib.config.MMPConfig;
import com.meituan.mmp.lib.mp.MPProcess;
import com.meituan.mmp.lib.mp.ipc.IPCInvoke;
import com.meituan.mmp.lib.update.MMPAppProp;
import com.meituan.mmp.lib.update.MMPUpdateConfig;
import com.meituan.mmp.lib.update.MMPUpdateManager;
import com.meituan.mmp.main.MMPEnvHelper;

public class BackgroundUpdateManager {
    private static class MainProcessUpdateInvoker implements UpdateInvoker {
        @Override
        public void invoke(MMPUpdateConfig mMPUpdateConfig, MMPUpdateListener mMPUpdateListener, MMPUpdateListener2 mMPUpdateListener2) {
            BackgroundUpdateManager.dispatchUpdate(mMPUpdateConfig, mMPUpdateListener, mMPUpdateListener2);
        }
    }

    interface UpdateInvoker {
        void invoke(MMPUpdateConfig mMPUpdateConfig, MMPUpdateListener mMPUpdateListener, MMPUpdateListener2 mMPUpdateListener2);
    }

    private long getUpdateIntervalMs(String updateVersion) {
        Integer intervalMinutes = MMPConfig.getBackgroundUpdateIntervalMinutes(updateVersion);
        // A missing or non-positive setting means 300000 ms (five minutes); otherwise minutes
        // times 60000, so 10 gives 600000. The long cast comes before the multiply, so large
        // minute values do not overflow int.
        return (intervalMinutes == null || intervalMinutes.intValue() <= 0) ? 300000 : ((long) intervalMinutes.intValue()) * 60000;
    }

    private boolean needBackgroundUpdate(MMPAppProp mMPAppProp, String updateVersion) {
        // With no prop, updateTime is now, so elapsed time is near zero and stays below any
        // interval (one minute at least), so no update is triggered.
        long updateTime = mMPAppProp == null ? System.currentTimeMillis() : mMPAppProp.checkTime;
        long toUpdate = System.currentTimeMillis() - updateTime;
        LogUtil.log("BackgroundUpdateManager", "needBackgroundUpdateByTimeInteral:" + toUpdate);
        // The comparison is strict: elapsed time exactly equal to the interval does not trigger an
        // update.
        return toUpdate > getUpdateIntervalMs(updateVersion);
    }

    // Runs the update in the main process, going through IPC when called from another process.
    public static void dispatchUpdate(MMPUpdateConfig mMPUpdateConfig, MMPUpdateListener mMPUpdateListener, MMPUpdateListener2 mMPUpdateListener2) {
        if (MPProcess.isMainProcess()) {
            MMPUpdateManager.getInstance().checkUpdate(mMPUpdateConfig, mMPUpdateListener, mMPUpdateListener2);
        } else {
            ((UpdateInvoker) IPCInvoke.getProxy(MainProcessUpdateInvoker.class, MPProcess.MAIN)).invoke(mMPUpdateConfig, mMPUpdateListener, mMPUpdateListener2);
        }
    }

    public void checkBackgroundUpdate(MMPAppProp mMPAppProp, boolean z, Intent intent, MMPUpdateListener mMPUpdateListener, MMPUpdateConfig updateConfig) {
        if (MMPConfig.isBackgroundUpdateEnabled()) {
            // When z is true, nothing is checked or dispatched.
            if (z) {
                return;
            }
            if (needBackgroundUpdate(mMPAppProp, updateConfig.getAppId())) {
                LogUtil.log("BackgroundUpdateManager", "dealBackgroundCheckUpdate");
                String stringExtraOrQuery = IntentExtrasUtils.getStringExtraOrQuery(intent, "checkUpdateUrl");
                // The type and URL are set on this new object, and updateConfig is passed
                // unchanged to the interval lookup and the listener state.
                MMPUpdateConfig backgroundConfig = new MMPUpdateConfig(updateConfig).setCheckType(2);
                if (!TextUtils.isEmpty(stringExtraOrQuery)) {
                    backgroundConfig.setCheckUpdateUrl(stringExtraOrQuery);
                }
                // The second listener wraps an ApiState built from the application context and the
                // same app id.
                dispatchUpdate(backgroundConfig, mMPUpdateListener, new MMPUpdateListenerAdapter(new ApiState(MMPEnvHelper.getContext(), updateConfig.getAppId())));
            }
        }
    }
}
