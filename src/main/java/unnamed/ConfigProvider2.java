/*
 * Supplies fixed credentials, app and business identifiers, a debug log level, the current
 * activity and the device UUID through the AndroidInitConfigProvider interface.
 */
package unnamed;

import android.app.Activity;

import com.meituan.ai.speech.base.log.SPLogLevel;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ConfigProvider2 implements AndroidInitConfigProvider {

    @NotNull
    private final String accessKey = "YOUR_ACCESS_KEY";
    @NotNull
    private final String secretKey = "YOUR_SECRET_KEY";

    @NotNull
    @Override
    public String getAccessKey() {
        return accessKey;
    }

    @NotNull
    @Override
    public String getAppId() {
        return "YOUR_APP_ID";
    }

    @Override
    public int getLogLevel()  {
        // Returns the numeric value of SPLogLevel.DEBUG rather than the enum itself.
        return SPLogLevel.DEBUG.getValue();
    }

    @Override
    public int getBizId() {
        return 264;
    }

    @NotNull
    @Override
    public String getSecretKey() {
        return secretKey;
    }

    @Nullable
    @Override
    public Activity getContext() {
        // The activity is read from ActivityTracker3 on every call and may be null, as the
        // Nullable return allows.
        return ActivityTracker3.getCurrentActivity();
    }

    @NotNull
    @Override
    public String getUUID() {
        // Read from the RuntimeEnv singleton on each call, not cached here.
        return RuntimeEnv.Companion.getInstance().getDeviceUuid();
    }
}
