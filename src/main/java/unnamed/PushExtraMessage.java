/*
 * Holds a push message payload that Gson fills through the @SerializedName keys, with generic data
 * and extra parts whose concrete types the caller fixes. Getters expose the fields without
 * setters, and toString renders every field, including the unannotated handled flag.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public final class PushExtraMessage<T, V> {
    @SerializedName("title")
    private String title;

    @SerializedName("content")
    private String content;

    @SerializedName("url")
    private String url;

    @SerializedName("uniqueId")
    private String uniqueId;

    /**
     * Starts at -1 and keeps that value when the parsed JSON lacks msgPushType, which tells an
     * absent type apart from an explicit 0.
     */
    @SerializedName("msgPushType")
    private int msgPushType = -1;

    @SerializedName("businessType")
    private String businessType;

    /**
     * Because of type erasure, Gson can build the concrete T and V here only if the full
     * parameterized type is given when parsing.
     */
    @SerializedName("data")
    private T data;

    @SerializedName("extra")
    private V extra;

    /**
     * Not annotated, so any JSON mapping uses the field name handled; it starts false, has no
     * setter here, and toString labels it isHandle.
     */
    private boolean handled = false;

    public String getBusinessType() {
        return businessType;
    }

    public String getContent() {
        return content;
    }

    public T getData() {
        return data;
    }

    public V getExtra() {
        return extra;
    }

    public int getMsgPushType() {
        return msgPushType;
    }

    public String getTitle() {
        return title;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public String getUrl() {
        return url;
    }

    public boolean isHandled() {
        return handled;
    }

    @Override
    public String toString() {
        return "PushExtraMessage{" +
                "title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", url='" + url + '\'' +
                ", uniqueId='" + uniqueId + '\'' +
                ", msgPushType=" + msgPushType +
                ", businessType='" + businessType + '\'' +
                ", data=" + data +
                ", extra=" + extra +
                ", isHandle=" + handled +
                '}';
    }
}
