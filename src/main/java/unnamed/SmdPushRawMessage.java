/*
 * Holds a raw push message read by Gson, where each @SerializedName gives the JSON key its field
 * maps to. extra and channelInfo stay as unparsed JsonElement trees for the reader to interpret.
 * These two are the only fields with getters, and the rest can be seen only through toString.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

public class SmdPushRawMessage {

    /**
     * 应用的名字
     */
    @SerializedName("appname")
    private String appName;

    @SerializedName("channel")
    private int channel;

    /**
     * 过期时间
     */
    @SerializedName("expired")
    private long expired;

    /**
     * The JSON keys appname, groupid and passthrough are lower case while the field names are not;
     * a field can be renamed freely, but changing the key string changes what Gson reads.
     */
    @SerializedName("groupid")
    private String groupId;

    @SerializedName("passthrough")
    private int passThrough;

    @SerializedName("pushMsgId")
    private String pushMsgId;

    /**
     * Token
     */
    @SerializedName("pushToken")
    private String pushToken;

    /**
     * sdk版本号
     */
    @SerializedName("sdkVersion")
    private String sdkVersion;

    @SerializedName("sound")
    private int sound;

    @SerializedName("pushChannel")
    private int pushChannel;

    /**
     * Kept as a JsonElement so any JSON value under this key is accepted without a fixed
     * structure.
     */
    @SerializedName("extra")
    private JsonElement extra;

    @SerializedName("channelInfo")
    private JsonElement channelInfo;

    public JsonElement getChannelInfo() {
        return channelInfo;
    }

    public JsonElement getExtra() {
        return extra;
    }

    @Override
    public String toString() {
        return "SmdPushRawMessage{" +
                "appName='" + appName + '\'' +
                ", channel=" + channel +
                ", expired=" + expired +
                ", groupId='" + groupId + '\'' +
                ", passThrough=" + passThrough +
                ", pushMsgId='" + pushMsgId + '\'' +
                ", pushToken='" + pushToken + '\'' +
                ", sdkVersion='" + sdkVersion + '\'' +
                ", sound=" + sound +
                ", pushChannel=" + pushChannel +
                ", extra=" + extra +
                ", channelInfo=" + channelInfo +
                '}';
    }
}
