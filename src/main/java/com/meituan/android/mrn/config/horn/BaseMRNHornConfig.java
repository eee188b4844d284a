package com.meituan.android.mrn.config.horn;

import android.text.TextUtils;

import com.facebook.common.logging.FLog;
import com.google.gson.Gson;
import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;
import com.meituan.android.mrn.common.AppContext;
import com.meituan.android.mrn.common.FeatureSwitch;

/**
 * Holds a config object parsed from a JSON string. configData stays null until a non-empty string
 * parses successfully.
 */
public abstract class BaseMRNHornConfig<T> implements HornCallback {
    protected T configData;
    protected String configKey;
    protected Class<T> configClass;

    protected BaseMRNHornConfig(String configKey, Class<T> clazz) {
        this.configKey = configKey;
        this.configClass = clazz;
        // Start from the locally cached value, then listen for Horn updates
        parseConfigData(FeatureSwitch.getString(AppContext.getContext(), configKey, ""));
        Horn.register(configKey, this);
    }

    public T getConfigData() {
        return configData;
    }

    /** Puts the config back to its starting state; each config says what that is. */
    public abstract void reset();


    @Override
    public void onChanged(boolean success, String s) {
        // Failed or empty updates are ignored, so the last good config and its cached copy stay in
        // place.
        if (success && !TextUtils.isEmpty(s)) {
            T previous = configData;
            parseConfigData(s);
            // Only cache the string when it parsed into a new config object.
            if (configData != previous) {
                FeatureSwitch.putString(AppContext.getContext(), configKey, s);
            }
        }
    }

    private void parseConfigData(String result) {
        FLog.i("[BaseMRNHornConfig@parseHornConfigData]", " result: " + result);
        if (TextUtils.isEmpty(result)) {
            return;
        }

        try {
            // If parsing throws, configData keeps its previous value.
            configData = new Gson().fromJson(result, configClass);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
