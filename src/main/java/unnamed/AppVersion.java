package unnamed;

import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.baselibrary.utils.NumberUtils;

/**
 * The app's version code as the manifest gives it (5071000 for 5.7.10).
 */
public final class AppVersion {
    private AppVersion() {
    }

    /** Returns the version code that RuntimeEnv holds as text, or -1 when it is not set. */
    public static long getVersionCode() {
        return NumberUtils.parseLong(RuntimeEnv.ins().getVersionCode(), -1L);
    }
}
