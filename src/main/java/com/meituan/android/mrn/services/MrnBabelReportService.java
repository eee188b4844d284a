/*
 * Checks a Babel report request and sends it as a real-time log. invoke runs its checks in a fixed
 * order: null parameter, optional feature-switch key, tag, then options. It logs the reason and
 * returns FAILURE at the first check that fails. Otherwise it copies the options, adds engine and
 * bundle details when an instance is attached, adds container and environment fields, and calls
 * Babel.logRT on the chosen channel.
 */
package com.meituan.android.mrn.services;

import android.app.Activity;
import android.text.TextUtils;

import com.meituan.android.common.babel.Babel;
import com.meituan.android.common.kitefly.Log;
import com.meituan.android.mrn.common.AppContext;
import com.meituan.android.mrn.common.FeatureSwitch;
import com.meituan.android.mrn.base.service.IMrnService;
import com.meituan.android.mrn.base.service.babel.MrnBabelReportParam;
import com.meituan.android.mrn.base.service.babel.MrnBabelReportParamExtra;
import com.meituan.android.mrn.engine.EngineState;
import com.meituan.android.mrn.engine.MRNBundle;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppLogger;
import unnamed.DebugUtils;
import unnamed.MRNInstanceResolver;
import unnamed.StatusCode;

public class MrnBabelReportService
        implements IMrnService<MrnBabelReportParam<MrnBabelReportParamExtra>, StatusCode<?>> {

    @Override
    public StatusCode<?> invoke(MrnBabelReportParam<MrnBabelReportParamExtra> param) {
        String tag = "MrnBabelReportService";

        if (param == null) {
            AppLogger.INSTANCE.log(tag, "invoke: param为null", null);
            return StatusCode.FAILURE;
        }

        // The report is sent only if the switch value trims to a case-insensitive "true". For
        // example, " TRUE " passes, while "yes" or a missing key (null) fails.
        if (!TextUtils.isEmpty(param.getHornKey())) {
            String flag = FeatureSwitch.getString(AppContext.getContext(), param.getHornKey(), null);
            Boolean enabled = flag == null ? null : Boolean.valueOf(flag.trim());
            if (enabled == null || !enabled) {
                AppLogger.INSTANCE.log(tag, "invoke: Horn关闭", null);
                return StatusCode.FAILURE;
            }
        }

        if (TextUtils.isEmpty(param.getTag())) {
            AppLogger.INSTANCE.log(tag, "invoke: Tag参数非法", null);
            return StatusCode.FAILURE;
        }

        // Used when the caller gives no channel or an empty one.
        String channel = "prism-report-mrn";
        if (!TextUtils.isEmpty(param.getChannel())) {
            channel = param.getChannel();
        }

        // An empty options map is rejected; the options map itself is expected to be non-null.
        if (param.getOptions().size() == 0) {
            AppLogger.INSTANCE.log(tag, "invoke: Options参数非法", null);
            return StatusCode.FAILURE;
        }
        // Copied so the keys added below never change the caller's map.
        Map options = new HashMap<>(param.getOptions());

        // Without an instance the engine fields are skipped, but an instance that resolves to no
        // state or no bundle fails the whole report.
        if (param.getInstance() != null) {
            EngineState state = MRNInstanceResolver.resolve(param.getInstance());
            if (state == null) {
                AppLogger.INSTANCE.log(tag, "invoke: 引擎状态异常", null);
                return StatusCode.FAILURE;
            }

            MRNBundle bundle = state.bundle;
            if (bundle == null) {
                AppLogger.INSTANCE.log(tag, "invoke: 引擎状态异常", null);
                return StatusCode.FAILURE;
            }

            Activity activity = param.getInstance().getCurrentActivity();
            // Falls back to an empty string when there is no activity or intent. These put calls
            // replace any caller option with the same key.
            options.put("portal_url", activity != null && activity.getIntent() != null ? activity.getIntent().getDataString() : "");

            options.put("component_name", state.componentName);
            options.put("bundle_name", bundle.name);
            options.put("bundle_version", bundle.version);
            options.put("mrn_version", bundle.rnVersion);
        }

        // Added after the caller's options, so these two values always win.
        options.put("containerName", "MRN");
        options.put("env", DebugUtils.getEnv());

        AppLogger.INSTANCE.log(tag, "invoke: channel->" + channel + ", tag->" + param.getTag(), null);

        Babel.logRT(
                new Log.Builder("")
                        .tag(param.getTag())
                        .optional(options)
                        .reportChannel(channel)
                        .build()
        );

        // Returned once logRT returns without throwing.
        return StatusCode.SUCCESS;
    }
}
