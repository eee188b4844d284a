/*
 * Login reply payload that Gson fills from the short JSON keys s, t, tk and si. It reports type 6
 * and counts as dismissible only when code is 1.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginReplyBean extends ToggleableBase {
    @Expose
    @SerializedName("s")
    public int code;
    @Expose
    @SerializedName("t")
    public long timestamp;
    @Expose
    @SerializedName("tk")
    public String token;
    @Expose
    @SerializedName("si")
    public String sessionId;

    @Override
    public void onReset() {
        // The data string is logged only when PikeConfig.isDebug() is true. Otherwise the literal
        // hide is logged, which keeps the reply contents out of non-debug logs.
        Logger16.d("ReplyBean", String.format("inner login replay, data: %s.", PikeConfig.isDebug() ? toDataString() : "hide"));
    }

    @Override
    public int getType() {
        return 6;
    }

    @Override
    public boolean isDismissible() {
        return code == 1;
    }
}
