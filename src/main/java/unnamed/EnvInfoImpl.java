/*
 * Supplies the environment details that the IEnvInfo base expects: user, app identity, version,
 * channel, device UUID, WeChat app id and release flag. Runtime values are read from the
 * RuntimeEnv singleton on each call, and the version code comes from AppVersionHelper. The app
 * code, name and ids are fixed strings or numbers, and the Application given to the constructor
 * serves as the context.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.meituan.mmp.main.IEnvInfo;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class EnvInfoImpl extends IEnvInfo {
    @NotNull
    public static final Companion companion = new Companion(null);
    @NotNull
    private final Application application;

    public EnvInfoImpl(@NotNull Application application) {
        super();
        this.application = application;
    }

    @Override
    @NotNull
    public String getUserID() {
        // A user id of 0 counts as no user and becomes an empty string; for example, 0 gives ""
        // and 42 gives "42". RuntimeEnv is read twice, once for the test and once for the value.
        return RuntimeEnv.Companion.getInstance().getUserId() == 0L ? "" :
                String.valueOf(RuntimeEnv.Companion.getInstance().getUserId());
    }

    @Override
    @NotNull
    public String getAppCode() {
        return "erpbosspro";
    }

    @Override
    @NotNull
    public String getAppID() {
        return "YOUR_APP_ID";
    }

    @Override
    @NotNull
    public String getAppName() {
        return "erp_boss_pro";
    }

    @Override
    public int getAppVersionCode() {
        return AppVersionHelper.getVersionCode();
    }

    @Override
    @NotNull
    public String getAppVersionName() {
        return RuntimeEnv.Companion.getInstance().getVersionName();
    }

    @Override
    @NotNull
    public Context getApplicationContext() {
        return this.application;
    }

    @Override
    @Nullable
    public String getChannel() {
        return RuntimeEnv.Companion.getInstance().getChannel();
    }

    @Override
    public int getMobileAppId() {
        return 264;
    }

    @Override
    @NotNull
    public String getUUID() {
        return RuntimeEnv.Companion.getInstance().getDeviceUuid();
    }

    @Override
    @NotNull
    public String getWXAppId() {
        return RuntimeEnv.Companion.getInstance().getWxAppId();
    }

    @Override
    public boolean isProdEnv() {
        // The production flag is whatever RuntimeEnv reports as a release build.
        return RuntimeEnv.Companion.getInstance().isRelease();
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker constructor only delegates to the private one, and the companion holds no
         * members.
         */
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
