/*
 * Supplies reporting settings to a base report config. It gives page info as JSON built from the
 * current page name and the merchant number, picks an app key by build type, and returns the
 * device UUID, all read from the RuntimeEnv singleton.
 */
package unnamed;

import com.sankuai.ngboss.baselibrary.metrics.ReportInfo;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;

import org.jetbrains.annotations.NotNull;

public final class AppReportConfig extends BaseReportConfig {

    /**
     * Read once when the object is built; a non-release runtime makes getAppKey return the debug
     * key.
     */
    private final boolean debugBuild = !RuntimeEnv.Companion.getInstance().isRelease();

    @Override
    public @NotNull String getPageInfoJson() {
        // Serialized anew on each call, so the JSON reflects whatever PageNameHolder.currentPage
        // holds at that moment.
        return JsonUtils3.toJson(
            new ReportInfo(PageNameHolder.currentPage, RuntimeEnv.Companion.getInstance().getMerchantNo())
        );
    }

    @Override
    public @NotNull String getAppKey() {
        return debugBuild ? "YOUR_DEBUG_APP_KEY" : "YOUR_RELEASE_APP_KEY";
    }

    @Override
    public @NotNull String getDeviceUuid2() {
        return RuntimeEnv.Companion.getInstance().getDeviceUuid();
    }
}
