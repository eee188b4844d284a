/*
 * Reads report switches and a bundle whitelist from the mrn_index_report_config_android data,
 * which comes from getConfigData in the base class. Each getter falls back to the matching field
 * of MRNIndexReportConfigData.DEFAULT when the read throws, so callers get a boolean rather than
 * an exception.
 */
package com.meituan.android.mrn.config.horn;

import android.text.TextUtils;

import com.meituan.android.mrn.config.horn.model.MRNIndexReportConfigData;

import java.util.List;

public class MRNIndexReportConfig extends BaseMRNHornConfig<MRNIndexReportConfigData> {
    private static final MRNIndexReportConfig INSTANCE = new MRNIndexReportConfig();

    private MRNIndexReportConfig() {
        super("mrn_index_report_config_android", MRNIndexReportConfigData.class);
    }

    public static MRNIndexReportConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Only tests whitelist membership. A null or empty bundleName gives false, and a null
     * whitelist in the loaded data falls back to the default list.
     */
    public boolean parseConfigData(String bundleName) {
        if (TextUtils.isEmpty(bundleName)) {
            return false;
        }
        try {
            List<String> reportInitialPropsBundleWhiteList = getConfigData().reportInitialPropsBundleWhiteList;
            return (reportInitialPropsBundleWhiteList == null
                    ? MRNIndexReportConfigData.DEFAULT.reportInitialPropsBundleWhiteList
                    : reportInitialPropsBundleWhiteList).contains(bundleName);
        } catch (Exception e) {
            // Reached when getConfigData or contains throws, so the default whitelist answers
            // instead.
            return MRNIndexReportConfigData.DEFAULT.reportInitialPropsBundleWhiteList.contains(bundleName);
        }
    }

    /**
     * The three switch getters share one pattern: any Exception during the read returns the
     * DEFAULT value instead.
     */
    public boolean isMrnLXReportEnable() {
        try {
            return getConfigData().mrnLXReportEnable;
        } catch (Exception e) {
            return MRNIndexReportConfigData.DEFAULT.mrnLXReportEnable;
        }
    }

    public boolean isMrnReportPageStartTimeEnable() {
        try {
            return getConfigData().mrnReportPageStartTimeEnable;
        } catch (Exception e) {
            return MRNIndexReportConfigData.DEFAULT.mrnReportPageStartTimeEnable;
        }
    }

    public boolean isMrnReportBundleLoadTimeEnable() {
        try {
            return getConfigData().mrnReportBundleLoadTimeEnable;
        } catch (Exception e) {
            return MRNIndexReportConfigData.DEFAULT.mrnReportBundleLoadTimeEnable;
        }
    }

    /**
     * Left empty, so a reset call does no work in this class.
     */
    @Override
    public void reset() {
    }
}
