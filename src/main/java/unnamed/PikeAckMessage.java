/*
 * Carries an acknowledgement's status, message and body, which Gson maps to the keys "s", "m" and
 * "b". The message reports type code 13 and command name "pike_ack_send".
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PikeAckMessage extends BaseMessage2 {

    @Expose
    @SerializedName("s")
    public int status;

    @Expose
    @SerializedName("m")
    public String message;

    @Expose
    @SerializedName("b")
    public String body;

    @Override
    public int getTypeCode() {
        return 13;
    }

    @Override
    public String getCommandName() {
        return "pike_ack_send";
    }
}
