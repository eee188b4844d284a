/*
 * Relays front-end config to a container's script side: registerMsiFeConfigChange records the
 * caller's event dispatcher, bizTag and env, and adds a listener to MsiFeConfig. Each config
 * change runs onConfigChange, which fills a FeEventData from the config entries matching env and
 * bizTag and publishes it as the private event onMsiFeConfigChange. onPause publishes
 * onContainerPause, and onDestroy removes the listener. Nothing is published until a registration
 * has set the dispatcher, env and bizTag.
 */
package com.meituan.msi.api.msiprivate;

import android.support.annotation.VisibleForTesting;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.annotations.MsiSupport;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.api.ApiError;
import com.meituan.msi.util.MsiFeConfig;

import java.util.List;

import unnamed.ListUtils2;
import unnamed.MsiApiContext;
import unnamed.MsiPermissionProvider;
import unnamed.EventDispatcher5;

public class MsiFeConfigApi implements IMsiApi, MsiPermissionProvider {
    /**
     * Set on each registration; while it is null, config and pause events are dropped.
     */
    private EventDispatcher5 mEventDispatcher;
    private MsiFeConfig.FeConfigListener configListener;

    @MsiSupport
    public static class BizFEConfig {
        public boolean useFeSampleRate;
    }

    @MsiSupport
    public static class FeEventData {
        public boolean fieldsReportSwitch;
        public float sampleRate;
        public List<String> filterApis;
        public JsonElement switchConfigs;
        public BizFEConfig bizFEConfig;
    }

    /**
     * Only the first bean whose env matches is used, since every path out of it returns. If the
     * version is below that bean's minimum, the switch stays false, the rate 0 and filterApis
     * null. Otherwise the bean's default rate applies unless a sample entry lists this bizTag; for
     * example, a default of 0.1 with an entry of rate 0.5 containing bizTag gives 0.5. Only the
     * first matching sample entry counts.
     */
    private void applyFieldsReportConfig(FeEventData feEventData, List<MsiFeConfig.FieldsReportConfigBean> fieldsReportConfigs, FeConfigChangeParam param) {
        for (MsiFeConfig.FieldsReportConfigBean reportConfigBean : fieldsReportConfigs) {
            if (!env.equals(reportConfigBean.env)) continue;
            if (isVersionBelowMin(param, reportConfigBean)) return;
            feEventData.fieldsReportSwitch = reportConfigBean.fieldsReportSwitch;
            feEventData.sampleRate = reportConfigBean.defaultSampleRate;
            feEventData.filterApis = reportConfigBean.filterApis;
            if (reportConfigBean.sampleConfig != null) {
                for (MsiFeConfig.FieldsReportConfigBean.SampleConfigBean sampleConfigBean : reportConfigBean.sampleConfig) {
                    if (sampleConfigBean.bundleIds != null && sampleConfigBean.bundleIds.contains(bizTag)) {
                        feEventData.sampleRate = sampleConfigBean.sampleRate;
                        return;
                    }
                }
            }
            return;
        }
    }

    /**
     * An empty version on either side counts as below the minimum. Both values are parsed as
     * decimal longs, so a non-numeric value throws NumberFormatException; for example, caller "12"
     * against minimum "15" gives true.
     */
    public boolean isVersionBelowMin(FeConfigChangeParam param, MsiFeConfig.FieldsReportConfigBean fieldsReportConfigBean) {
        if (TextUtils.isEmpty(param.msiFeVersion) || TextUtils.isEmpty(fieldsReportConfigBean.minMsiFeVersion))
            return true;
        return Long.parseLong(param.msiFeVersion) < Long.parseLong(fieldsReportConfigBean.minMsiFeVersion);
    }

    /**
     * Searches containers in order. A container with the right env but no bizConfig for this
     * bizTag does not stop the search, and the first bizTag match wins. With no match, bizFEConfig
     * stays null.
     */
    private void applyBizConfig(FeEventData feEventData,
                                List<MsiFeConfig.BizContainerConfig> bizContainerConfigs) {
        for (MsiFeConfig.BizContainerConfig bizContainerConfig :
                bizContainerConfigs) {
            if (env.equals(bizContainerConfig.env) && bizContainerConfig.bizConfigs != null) {
                for (MsiFeConfig.BizConfig b : bizContainerConfig.bizConfigs
                ) {
                    if (bizTag.equals(b.bizTag)) {
                        feEventData.bizFEConfig = new BizFEConfig();
                        feEventData.bizFEConfig.useFeSampleRate = b.useFeSampleRate;
                        return;
                    }
                }
            }
        }
    }

    @VisibleForTesting
    public String bizTag = "";
    @VisibleForTesting
    public String env = "";


    @VisibleForTesting
    public void onConfigChange(MsiFeConfig.FeConfig feConfig,FeConfigChangeParam param) {
        // Both identity fields default to empty, so changes that arrive before a successful
        // registration are ignored.
        if (TextUtils.isEmpty(env) || TextUtils.isEmpty(bizTag) || feConfig == null) {
            return;
        }
        FeEventData feEventData = new FeEventData();
        if (!ListUtils2.isEmpty(feConfig.fieldsReportConfigs)) {
            applyFieldsReportConfig(feEventData, feConfig.fieldsReportConfigs, param);
        }
        if (feConfig.switchConfigs != null) {
            feEventData.switchConfigs = feConfig.switchConfigs;
        }

        if (feConfig.bizContainerConfigs != null && feConfig.bizContainerConfigs.size() > 0) {
            applyBizConfig(feEventData, feConfig.bizContainerConfigs);
        }
        if (mEventDispatcher != null) {
            mEventDispatcher.publishTo("private", "onMsiFeConfigChange", feEventData);
        }
    }


    @Override
    public void onPause() {
        if (mEventDispatcher != null) {
            mEventDispatcher.publishTo("private", "onContainerPause", null);
        }
    }


    @Override
    public void onStop() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onDestroy() {
        if (configListener != null)
            MsiFeConfig.removeListener(configListener);
    }

    @MsiApiMethod(name = "registerMsiFeConfigChange", scope = "private", request = FeConfigChangeParam.class)
    public void registerMsiFeConfigChange(FeConfigChangeParam param, final MsiApiContext iApiContext) {
        // Checked first, because isVersionBelowMin treats an empty version as below every minimum.
        if (TextUtils.isEmpty(param.msiFeVersion)) {
            iApiContext.onError("unsupport FeVersion", ApiError.invalidParam(1));
            return;
        }
        if (iApiContext.getContainerInfo() == null) {
            iApiContext.onError("getContainerInfo is null", ApiError.invalidParam(2));
            return;
        }
        mEventDispatcher = iApiContext.getEventDispatcher();
        bizTag = iApiContext.getContainerInfo().bizTag;
        env = iApiContext.getContainerInfo().env;
        // The listener is created only on the first call and keeps that call's param. Later calls
        // update the dispatcher, bizTag and env that it reads, but not the version it compares.
        if (configListener == null) {
            configListener = new MsiFeConfig.FeConfigListener() {
                @Override
                public void onFeConfigChanged(MsiFeConfig.FeConfig feConfig) {
                    onConfigChange(feConfig,param);
                }
            };
        }
        MsiFeConfig.addListener(configListener);
        iApiContext.onSuccess(null);
    }
}
