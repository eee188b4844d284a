/*
 * Builds a debug screen of MapiDebugPanelView rows that each mirror one MapiConfig flag. onCreate
 * first sets every config switch from its getter, then attaches a listener that writes user
 * toggles straight back through the matching setter. One row only shows what RiskSwitchHelper
 * reports for the MAPI component. A last row shows Horn's cached config text, pretty-printed. All
 * flag state lives in the MapiConfig singleton, so the screen keeps none of its own.
 */
package com.dianping.debug;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.CompoundButton;

import com.meituan.android.common.horn.Horn;

import com.sankuai.ngboss.R;

import org.json.JSONObject;

import unnamed.Logger11;
import unnamed.MapiConfig;
import unnamed.RiskSwitchHelper;

public class MapiDebugActivity extends Activity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mapi_debug);
        // This check runs after the layout is set but before any view is bound. When
        // Logger11.logLevel has reached Integer.MAX_VALUE, the activity closes at once and no
        // config flag is read or written.
        if (Logger11.logLevel >= Integer.MAX_VALUE) {
            finish();
            return;
        }
        MapiDebugPanelView swRisk = (MapiDebugPanelView) findViewById(R.id.sw_risk);
        // The checked state is set before the listener is attached. The panel only forwards
        // changes once a listener exists, so this first sync does not write the value back into
        // MapiConfig.
        swRisk.setSwitchChecked(MapiConfig.getInstance().isRiskComponentEnabled());
        swRisk.setSwitchChangedListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                MapiConfig.getInstance().setRiskComponentEnabled(isChecked);
            }
        });
        MapiDebugPanelView swRiskRemote = (MapiDebugPanelView) findViewById(R.id.sw_risk_remote);
        // This row gets no listener, so flipping it changes only the switch on screen and not the
        // RiskSwitchHelper state.
        swRiskRemote.setSwitchChecked(RiskSwitchHelper.isEnabled(this, RiskSwitchHelper.ComponentType2.MAPI));

        MapiDebugPanelView swForceSign = (MapiDebugPanelView) findViewById(R.id.sw_force_sign);
        swForceSign.setSwitchChecked(MapiConfig.getInstance().isForceSign());
        swForceSign.setSwitchChangedListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                MapiConfig.getInstance().setForceSign(isChecked);
            }
        });

        MapiDebugPanelView swWrapSafeRequest = (MapiDebugPanelView) findViewById(R.id.sw_wrap_safe_request);
        swWrapSafeRequest.setSwitchChecked(MapiConfig.getInstance().isWrapSafeRequest());
        swWrapSafeRequest.setSwitchChangedListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                MapiConfig.getInstance().setWrapSafeRequest(isChecked);
            }
        });

        MapiDebugPanelView swAdditionalLfpHeader = (MapiDebugPanelView) findViewById(R.id.sw_enable_lfp_header);
        swAdditionalLfpHeader.setSwitchChecked(MapiConfig.getInstance().isAdditionalLfpHeader());
        swAdditionalLfpHeader.setSwitchChangedListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                MapiConfig.getInstance().setAdditionalLfpHeader(isChecked);
            }
        });

        MapiDebugPanelView swCustomScheduler = (MapiDebugPanelView) findViewById(R.id.sw_enable_custom_scheduler);
        swCustomScheduler.setSwitchChecked(MapiConfig.getInstance().isCustomSchedulerEnabled());
        swCustomScheduler.setSwitchChangedListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                MapiConfig.getInstance().setCustomSchedulerEnabled(isChecked);
            }
        });

        MapiDebugPanelView swRequestLog = (MapiDebugPanelView) findViewById(R.id.sw_output_request_log);
        swRequestLog.setSwitchChecked(MapiConfig.getInstance().isDevMode());
        swRequestLog.setSwitchChangedListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                MapiConfig.getInstance().setDevMode(isChecked);
            }
        });
        // Despite the variable name, this row reads and writes MapiConfig's sandbox mode flag.
        MapiDebugPanelView swForceSignLog = (MapiDebugPanelView) findViewById(R.id.sw_output_force_sign_log);
        swForceSignLog.setSwitchChecked(MapiConfig.getInstance().isSandboxMode());
        swForceSignLog.setSwitchChangedListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                MapiConfig.getInstance().setSandboxMode(isChecked);
            }
        });
        // Despite the variable name, this row is bound to MapiConfig's strict mode flag.
        MapiDebugPanelView swLfpHeaderLog = (MapiDebugPanelView) findViewById(R.id.sw_output_lfp_log);
        swLfpHeaderLog.setSwitchChecked(MapiConfig.getInstance().isStrictMode());
        swLfpHeaderLog.setSwitchChangedListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                MapiConfig.getInstance().setStrictMode(isChecked);
            }
        });
        MapiDebugPanelView contentHorn = (MapiDebugPanelView) findViewById(R.id.content_horn);
        // Starts empty so the subtitle stays blank when the cached value cannot be read or parsed.
        String horn = "";
        try {
            // Horn's cached text for this key is parsed as a JSON object and serialized again with
            // a two-space indent. Any Throwable, such as text that is not a JSON object, is
            // swallowed and leaves horn empty.
            horn = new JSONObject(Horn.accessCache("mapi_sdk_config_v2"))
                    .toString(2);
        } catch (Throwable ignored) {
        }
        contentHorn.setSubTitle(horn);
    }
}
