package unnamed;

import com.google.gson.reflect.TypeToken;
import com.meituan.android.mrn.config.ConfigFacade;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Switches of MRN error reporting and of the out-link page's back handling, under mrn_error_report_config_android.
 */
public class MRNErrorReportConfig {
    private static final MRNErrorReportConfig INSTANCE = new MRNErrorReportConfig();

    private MRNErrorReportConfig() {
        registerConfig("reportAll", Boolean.class, false, "是否上报全部JS错误");
        // A null list reports no instance's errors beyond the limit.
        registerConfig("reportBundles", new TypeToken<List<String>>(){}.getType(), null, "不受错误上报限制的bundle");
        registerConfig("loadingBackBlock", Boolean.class, true, "loading时是否按mrn_loadingBack屏蔽返回");
        registerConfig("outLinkBackRoute", Boolean.class, true, "外链页面是否允许返回路由");
    }

    public static MRNErrorReportConfig getInstance() {
        return INSTANCE;
    }

    private void registerConfig(String key, Type type, Object defaultValue, String description) {
        ConfigFacade.saveConfig(key, type, defaultValue, "mrn_error_report_config_android", description);
    }

    /** Whether every JS error is reported, whatever the instance. */
    public boolean isReportAll() {
        return (Boolean) ConfigFacade.INSTANCE.getValue("reportAll");
    }

    /** Whether the errors of the instance (its bundle name) are reported beyond the limit. */
    public boolean shouldReport(String instanceKey) {
        List<String> bundles = (List<String>) ConfigFacade.INSTANCE.getValue("reportBundles");
        return bundles != null && bundles.contains(instanceKey);
    }

    /** Whether the out-link page blocks back while loading when its link says mrn_loadingBack=false. */
    public boolean isLoadingBackBlockEnabled() {
        return (Boolean) ConfigFacade.INSTANCE.getValue("loadingBackBlock");
    }

    /** Whether the out-link page may route back to the page its meta-data names. */
    public boolean isOutLinkBackRouteEnabled() {
        return (Boolean) ConfigFacade.INSTANCE.getValue("outLinkBackRoute");
    }
}
