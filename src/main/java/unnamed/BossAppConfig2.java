/*
 * Supplies fixed application settings for the AppConfigBase contract: most answers are constants,
 * while the app id and device UUID are read at call time from the running application and the
 * runtime environment. Resource getters return R identifiers for logos, brand colour and
 * notification icon, and each credential getter builds a new AppCredentials2 on every call.
 */
package unnamed;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.app.BossApplication;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BossAppConfig2 extends AppConfigBase {

    @Override
    public int getChannelId() {
        return 0;
    }

    @NotNull
    @Override
    public String getAppId() {
        // Reads the package name from the application singleton, so BossApplication.instance must
        // be set before this is called.
        String packageName = BossApplication.instance.getPackageName();
        return packageName;
    }

    @Override
    public boolean isDebug() {
        return false;
    }

    @Override
    public int getVersionCode() {
        return 264;
    }

    @Override
    public boolean isPushEnabled() {
        return true;
    }

    @Override
    public boolean isStatEnabled() {
        return true;
    }

    @Override
    public boolean isCrashReportEnabled() {
        return true;
    }

    @NotNull
    @Override
    public String getDeviceUuid3() {
        // Asks the runtime environment on each call instead of caching, so the value follows
        // whatever that environment currently reports.
        return RuntimeEnv.Companion.a().getDeviceUuid();
    }

    @NotNull
    @Override
    public String getSessionKey() {
        return "";
    }

    @Override
    public int getLogoResId() {
        return R.mipmap.ng_boss_logo;
    }

    @Override
    public int getBrandColorResId() {
        return R.color.NGBrandColor;
    }

    @Override
    public int getSmallLogoResId() {
        return R.mipmap.ng_boss_small_logo;
    }

    @Override
    public int getNotificationIconResId() {
        // Reuses the main logo mipmap for notifications, not the small logo.
        return R.mipmap.ng_boss_logo;
    }

    @Override
    public boolean isSandbox() {
        return false;
    }

    @Nullable
    @Override
    public AppCredentials2 getPrimaryCredentials() {
        // Builds a fresh instance per call; despite the nullable annotation, this implementation
        // never returns null.
        return new AppCredentials2("YOUR_PRIMARY_APP_ID", "YOUR_PRIMARY_APP_SECRET");
    }

    @NotNull
    @Override
    public AppCredentials2 getSecondaryCredentials() {
        return new AppCredentials2("YOUR_SECONDARY_APP_ID", "YOUR_SECONDARY_APP_SECRET");
    }

    @NotNull
    @Override
    public String getApiKey() {
        return "YOUR_API_KEY";
    }

    @Nullable
    @Override
    public AppCredentials2 getThirdPartyCredentials() {
        return new AppCredentials2("YOUR_THIRD_PARTY_APP_ID", "YOUR_THIRD_PARTY_APP_KEY");
    }
}
