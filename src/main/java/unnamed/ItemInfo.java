/*
 * Gson model with short JSON keys, where @Expose marks each field for serialization when exposure
 * filtering is on.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ItemInfo {

    @Expose
    @SerializedName("t")
    public String text;

    @Expose
    @SerializedName("os")
    public int orderStatus;

    @Expose
    @SerializedName("ti")
    public int timeIndex;

}
