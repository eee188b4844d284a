/*
 * Reads reporting switches and a bundle allow-list from config data that the superclass loads
 * under the key given here, through one eagerly created instance. Each getter falls back to the
 * matching field of MRNIndexReportConfigData.DEFAULT when reading throws, so callers get a value
 * rather than an exception.
 */
package unnamed;

import android.text.TextUtils;

import com.meituan.android.mrn.config.horn.BaseMRNHornConfig;
import com.meituan.android.mrn.config.horn.model.MRNIndexReportConfigData;

import java.util.List;

public class MrnIndexReportConfig extends BaseMRNHornConfig<MRNIndexReportConfigData> {
    private MrnIndexReportConfig() {
        super("mrn_index_report_config_android", MRNIndexReportConfigData.class);
    }

    private static final MrnIndexReportConfig INSTANCE = new MrnIndexReportConfig();

    public static MrnIndexReportConfig getInstance() {
        return INSTANCE;
    }

    /**
     * 判断指定bundleName是否在上报启动参数的白名单中
     */
    public boolean isInitialPropsBundleWhitelisted(String bundleName) {
        // Null or empty names are never allow-listed, and DEFAULT is not consulted for them.
        if (TextUtils.isEmpty(bundleName)) {
            return false;
        }

        try {
            // A null list falls back to the default list. A null getConfigData result throws
            // NullPointerException, and the catch turns that into the same default lookup.
            List<String> bundles = getConfigData().reportInitialPropsBundleWhiteList;
            if (bundles == null) {
                bundles = MRNIndexReportConfigData.DEFAULT.reportInitialPropsBundleWhiteList;
            }

            return bundles.contains(bundleName);
        } catch (Exception e) {
            return MRNIndexReportConfigData.DEFAULT.reportInitialPropsBundleWhiteList.contains(bundleName);
        }
    }

    /**
     * 是否上报LX
     */
    public boolean isLxReportEnabled() {
        try {
            // Any exception here, including one from a null config object, yields the default
            // flag.
            return getConfigData().mrnLXReportEnable;
        } catch (Exception e) {
            return MRNIndexReportConfigData.DEFAULT.mrnLXReportEnable;
        }
    }

    /**
     * 是否上报bundle load time
     */
    public boolean isBundleLoadTimeReportEnabled() {
        try {
            return getConfigData().mrnReportBundleLoadTimeEnable;
        } catch (Exception e) {
            return MRNIndexReportConfigData.DEFAULT.mrnReportBundleLoadTimeEnable;
        }
    }

    /**
     * 是否上报页面启动时间
     */
    public boolean isPageStartTimeReportEnabled() {
        try {
            return getConfigData().mrnReportPageStartTimeEnable;
        } catch (Exception e) {
            return MRNIndexReportConfigData.DEFAULT.mrnReportPageStartTimeEnable;
        }
    }

    /**
     * reset does nothing in this class.
     */
    @Override
    public void reset() {

    }
}
