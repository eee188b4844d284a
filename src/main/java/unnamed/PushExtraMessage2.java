/*
 * Gson-mapped push message that copies a PushExtraMessage and records the channel it arrived
 * through. The copying constructor normalizes the loosely typed payloads: data becomes a
 * PushMessage, and extra becomes JSON or toString text. The no-argument constructor also starts
 * data as an empty PushMessage, so getData is non-null until setData is given null.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.sankuai.ng.commonutils.GsonUtils;
import com.sankuai.ng.common.push.bean.PushExtraMessage;

public final class PushExtraMessage2 {
    @SerializedName("businessType")
    private String businessType;
    @SerializedName("channelInfo")
    private String channelInfo;
    @SerializedName("content")
    private String content;
    @SerializedName("data")
    private PushMessage data;
    @SerializedName("extra")
    private String extra;
    private boolean handled = false;
    @SerializedName("msgPushType")
    private int msgPushType = -1;
    @SerializedName("title")
    private String title;
    @SerializedName("uniqueId")
    private String uniqueId;
    @SerializedName("url")
    private String url;

    public PushExtraMessage2(PushExtraMessage pushExtraMessage, String channelInfo) {
        this.title = pushExtraMessage.getTitle();
        this.url = pushExtraMessage.getUrl();
        this.handled = pushExtraMessage.isHandled();
        this.content = pushExtraMessage.getContent();
        this.uniqueId = pushExtraMessage.getUniqueId();
        this.msgPushType = pushExtraMessage.getMsgPushType();
        this.businessType = pushExtraMessage.getBusinessType();
        // The source data may be null, already a PushMessage, or some other object; that last case
        // is rebuilt from its toString text.
        if (pushExtraMessage.getData() == null) {
            this.data = new PushMessage();
        } else if (pushExtraMessage.getData() instanceof PushMessage) {
            this.data = (PushMessage) pushExtraMessage.getData();
        } else {
            // Relies on toString giving JSON that maps onto PushMessage, as a Gson JsonObject's
            // toString does.
            this.data = (PushMessage) GsonUtils.fromJson(pushExtraMessage.getData().toString(), PushMessage.class);
        }
        // A null extra stays null; otherwise it is always stored as text.
        if (pushExtraMessage.getExtra() == null) {
            this.extra = null;
        } else if (pushExtraMessage.getExtra() instanceof JsonObject) {
            this.extra = GsonUtils.toJson(pushExtraMessage.getExtra());
        } else {
            this.extra = pushExtraMessage.getExtra().toString();
        }
        this.channelInfo = channelInfo;
    }

    public PushExtraMessage2() {
        this.data = new PushMessage();
    }

    public String getBusinessType() {
        return this.businessType;
    }

    public String getChannelInfo() {
        return this.channelInfo;
    }

    public String getContent() {
        return this.content;
    }

    public PushMessage getData() {
        return this.data;
    }

    public String getExtra() {
        return this.extra;
    }

    public int getMsgPushType() {
        return this.msgPushType;
    }

    public String getTitle() {
        return this.title;
    }

    public String getUniqueId() {
        return this.uniqueId;
    }

    public String getUrl() {
        return this.url;
    }

    public boolean isHandled() {
        return this.handled;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    /**
     * Accepts null, which undoes the non-null default that both constructors give data.
     */
    public void setData(PushMessage pushMessage) {
        this.data = pushMessage;
    }

    public void setHandled(boolean handled) {
        this.handled = handled;
    }

    public void setMsgPushType(int msgPushType) {
        this.msgPushType = msgPushType;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    /**
     * Output uses the label PushExtraMessage and the key isHandle; data prints through its own
     * toString, and extra prints as raw text.
     */
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("PushExtraMessage{title='");
        stringBuilder.append(this.title);
        stringBuilder.append('\'');
        stringBuilder.append(", content='");
        stringBuilder.append(this.content);
        stringBuilder.append('\'');
        stringBuilder.append(", url='");
        stringBuilder.append(this.url);
        stringBuilder.append('\'');
        stringBuilder.append(", uniqueId='");
        stringBuilder.append(this.uniqueId);
        stringBuilder.append('\'');
        stringBuilder.append(", msgPushType=");
        stringBuilder.append(this.msgPushType);
        stringBuilder.append(", businessType='");
        stringBuilder.append(this.businessType);
        stringBuilder.append('\'');
        stringBuilder.append(", channelInfo='");
        stringBuilder.append(this.channelInfo);
        stringBuilder.append('\'');
        stringBuilder.append(", data=");
        stringBuilder.append(this.data);
        stringBuilder.append(", extra=");
        stringBuilder.append(this.extra);
        stringBuilder.append(", isHandle=");
        stringBuilder.append(this.handled);
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
