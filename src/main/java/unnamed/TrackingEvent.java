/*
 * Gson tracking event with a type, a duration and a query type; getLabel always returns the same
 * fixed label. The query type is written under the JSON key "qurey-type".
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class TrackingEvent implements Labelled {

    @SerializedName("type")
    public String type;

    @SerializedName("duration")
    public long duration;

    @SerializedName("qurey-type")
    public String queryType;

    @Override
    public String getLabel() {
        return "b_ditu_up4rl2s5_mc";
    }
}
