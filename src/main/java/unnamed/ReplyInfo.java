/*
 * Holds one reply conversation record as a Serializable Gson model. Each field's JSON key is fixed
 * by SerializedName, mixing snake_case keys such as poi_id with camelCase ones such as
 * orderDaySeq. Only some fields have getters or setters; the others have no accessor in this class
 * and are filled by Gson reflection. The Companion holds no members.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ReplyInfo implements Serializable {
    @NotNull
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    @SerializedName("bd_name")
    @Nullable
    private String bdName;
    /**
     * Primitive fields such as commentId stay 0 when the JSON lacks their key, because Gson leaves
     * the default-constructed value.
     */
    @SerializedName("comment_id")
    private long commentId;
    @SerializedName("conversation_type")
    private int conversationType;
    @SerializedName("c_avatar_url")
    @Nullable
    private String cAvatarUrl;
    @SerializedName("c_name")
    @Nullable
    private String cName;
    @SerializedName("cts")
    private long cts;
    @SerializedName("custom_nick_name")
    @Nullable
    private String customNickName;
    @SerializedName("deviceId")
    @Nullable
    private String deviceId;
    /**
     * Kept as the String delivered, not parsed to a boolean; isFavoritePoi reads it and
     * setFavoritePoi writes it.
     */
    @SerializedName("is_favorite_poi")
    @Nullable
    private String isFavoritePoi;
    /**
     * last_order_id is a long, while order_id below is a String; each keeps its JSON form.
     */
    @SerializedName("last_order_id")
    private long lastOrderId;
    @SerializedName("orderDaySeq")
    private int orderDaySeq;
    @SerializedName("order_id")
    @Nullable
    private String orderId;
    /**
     * poi_id and poi_id_str are separate keys, both held as strings, and nothing here converts
     * between them.
     */
    @SerializedName("poi_id")
    @Nullable
    private String poiId;
    @SerializedName("poi_id_str")
    @Nullable
    private String poiIdStr;
    @SerializedName("poi_logo_url")
    @Nullable
    private String poiLogoUrl;
    @SerializedName("poi_name")
    @Nullable
    private String poiName;
    @SerializedName("poi_nickname")
    @Nullable
    private String poiNickname;
    @SerializedName("poi_order_count")
    @Nullable
    private String poiOrderCount;
    /**
     * robot and unReply are ints with no accessor in this class, so they are reached through Gson
     * alone.
     */
    @SerializedName("robot")
    private int robot;
    @SerializedName("saas_flag")
    @Nullable
    private String saasFlag;
    @SerializedName("source")
    @Nullable
    private String source;
    @SerializedName("tailNumber")
    @Nullable
    private String tailNumber;
    @SerializedName("user_id")
    @Nullable
    private String userId;
    @SerializedName("unReply")
    private int unReply;
    @SerializedName("version")
    @Nullable
    private String version;

    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker argument is never read; the constructor just delegates to the private one.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Getters return fields as stored, so a String getter yields null when its key was absent.
     */
    @Nullable
    public final String getCAvatarUrl() {
        return this.cAvatarUrl;
    }

    public final long getCts() {
        return this.cts;
    }

    public final int getOrderDaySeq() {
        return this.orderDaySeq;
    }

    @Nullable
    public final String getOrderId() {
        return this.orderId;
    }

    @Nullable
    public final String getPoiOrderCount() {
        return this.poiOrderCount;
    }

    @Nullable
    public final String getUserId() {
        return this.userId;
    }

    @Nullable
    public final String isFavoritePoi() {
        return this.isFavoritePoi;
    }

    /**
     * Setters overwrite without validation, and every String setter accepts null.
     */
    public final void setCAvatarUrl(@Nullable String str) {
        this.cAvatarUrl = str;
    }

    public final void setCts(long j) {
        this.cts = j;
    }

    public final void setCustomNickName(@Nullable String str) {
        this.customNickName = str;
    }

    public final void setDeviceId(@Nullable String str) {
        this.deviceId = str;
    }

    public final void setFavoritePoi(@Nullable String str) {
        this.isFavoritePoi = str;
    }

    public final void setOrderDaySeq(int i) {
        this.orderDaySeq = i;
    }

    public final void setOrderId(@Nullable String str) {
        this.orderId = str;
    }

    public final void setPoiId(@Nullable String str) {
        this.poiId = str;
    }

    public final void setPoiLogoUrl(@Nullable String str) {
        this.poiLogoUrl = str;
    }

    public final void setPoiName(@Nullable String str) {
        this.poiName = str;
    }

    public final void setPoiOrderCount(@Nullable String str) {
        this.poiOrderCount = str;
    }

    public final void setSaasFlag(@Nullable String str) {
        this.saasFlag = str;
    }

    public final void setSource(@Nullable String str) {
        this.source = str;
    }

    public final void setUserId(@Nullable String str) {
        this.userId = str;
    }
}
