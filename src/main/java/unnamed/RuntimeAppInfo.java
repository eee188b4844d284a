/*
 * Reports a fixed major version of 47 and minor version of 600, while the app version string comes
 * from the runtime environment's version code.
 */
package unnamed;

import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;

import org.jetbrains.annotations.NotNull;

public final class RuntimeAppInfo implements AppVersionInfo {


    @Override
    public int getMajorVersion() {
        return 47;
    }

    @Override
    public int getMinorVersion() {
        return 600;
    }

    @Override
    @NotNull
    public String getAppVersion() {
        return RuntimeEnv.Companion.getInstance().getVersionCode();
    }


}
