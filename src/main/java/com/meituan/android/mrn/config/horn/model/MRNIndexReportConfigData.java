package com.meituan.android.mrn.config.horn.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The index-report config as Horn sends it: the bundles whose initial props are reported, and
 * the report switches.
 */
public class MRNIndexReportConfigData {
    /**
     * Used where Horn has sent nothing usable. Its values are this build's choice, the tree
     * states none: no bundle listed and every report off.
     */
    public static final MRNIndexReportConfigData DEFAULT = new MRNIndexReportConfigData();

    public List<String> reportInitialPropsBundleWhiteList = new ArrayList<>();
    public boolean mrnLXReportEnable;
    public boolean mrnReportPageStartTimeEnable;
    public boolean mrnReportBundleLoadTimeEnable;
}
