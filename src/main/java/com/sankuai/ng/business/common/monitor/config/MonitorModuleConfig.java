/*
 * Gson-mapped entry of the remote module list, giving a module name, its action names and a
 * sampling rate.
 */
package com.sankuai.ng.business.common.monitor.config;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MonitorModuleConfig {
    @SerializedName("module")
    private String module;

    @SerializedName("actions")
    private ArrayList<String> actions;

    @SerializedName("samplingRate")
    private int samplingRate = 100;

    public String getModule() {
        return module;
    }

    public ArrayList<String> getActions() {
        return actions;
    }

    public int getSamplingRate() {
        return samplingRate;
    }
}
