/*
 * Adds three Gson fields to BaseMessage's fields, serialized under the short keys "b", "m" and
 * "a".
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public abstract class BaseRecord extends BaseMessage {
    @Expose
    @SerializedName("b")
    public String content;
    @Expose
    @SerializedName("m")
    public String mode;
    @Expose
    @SerializedName("a")
    public String label;
}
