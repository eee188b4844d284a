/*
 * Holds one module's monitoring settings as Gson reads them from the JSON keys module, actions and
 * samplingRate.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MonitorModuleConfig {
    @SerializedName("module")
    private String module;

    @SerializedName("actions")
    private ArrayList<String> actions;

    @SerializedName("samplingRate")
    private int samplingRate = 100;

    public ArrayList<String> getActions() {
        return actions;
    }

    public String getModule() {
        return module;
    }

    public int getSamplingRate() {
        return samplingRate;
    }
}
