/*
 * Serializable holder for a conversation's extension attributes, whose fields are bound to JSON
 * keys through Gson SerializedName and read back through plain getters and setters. Three int
 * flags, robot, unReply and conversation_type, count as set only when they equal 1, and
 * isInRobotReply, isUnReply and isAnonymous test exactly that. Fields missing from the JSON keep
 * Java defaults: null strings and zero numbers, so every flag check then returns false.
 */
package com.sankuai.ngboss.mainfeature.im.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * @description VO
 **/
public final class Extension implements Serializable {
    @NotNull
    public static final Companion Companion = new Companion(null);
    /**
     * All three constants hold 1, the value each flag check compares against; the checks use the
     * literal 1, so editing a constant here does not change them.
     */
    public static final int UNREPLY_TYPE = 1;
    public static final int ROBOT_REPLY_TYPE = 1;
    public static final int CONVERSATION_TYPE_ANONYMOUS = 1;
    /**
     * Read by isInRobotReply; an absent robot key leaves 0, which reads as not in robot reply.
     */
    @SerializedName("robot")
    private int robot;
    @SerializedName("version")
    @Nullable
    private String version;
    @SerializedName("tailNumber")
    @Nullable
    private String tailNumber;
    /**
     * Only the value 1 makes isAnonymous true; 0 and any other number mean not anonymous.
     */
    @SerializedName("conversation_type")
    private int conversation_type;
    @SerializedName("c_avatar_url")
    @Nullable
    private String c_avatar_url;
    /**
     * Numeric order id under its own key, separate from the string order_id field; neither is
     * derived from the other here.
     */
    @SerializedName("last_order_id")
    private long last_order_id;
    @SerializedName("c_name")
    @Nullable
    private String c_name;
    @SerializedName("poi_logo_url")
    @Nullable
    private String poi_logo_url;
    @SerializedName("bd_name")
    @Nullable
    private String bd_name;
    @SerializedName("orderDaySeq")
    private int orderDaySeq;
    @SerializedName("comment_id")
    private long comment_id;
    @SerializedName("user_id")
    @Nullable
    private String user_id;
    /**
     * Checked by isUnReply, true only for 1.
     */
    @SerializedName("unReply")
    private int unReply;
    @SerializedName("poi_order_count")
    @Nullable
    private String poi_order_count;
    @SerializedName("source")
    @Nullable
    private String source;
    /**
     * String order id, kept apart from the numeric last_order_id.
     */
    @SerializedName("order_id")
    @Nullable
    private String order_id;
    @SerializedName("deviceId")
    @Nullable
    private String deviceId;
    @SerializedName("poi_name")
    @Nullable
    private String poi_name;
    @SerializedName("poi_nickname")
    @Nullable
    private String poi_nickname;
    @SerializedName("cts")
    private long cts;
    @SerializedName("custom_nick_name")
    @Nullable
    private String custom_nick_name;
    /**
     * Kept as a String, not a boolean, so whatever text the JSON carries is stored unparsed; see
     * is_favorite_poi() and set_favorite_poi for its accessors.
     */
    @SerializedName("is_favorite_poi")
    @Nullable
    private String is_favorite_poi;
    /**
     * poi_id and poi_id_str arrive under separate JSON keys and are stored independently, so one
     * can be null while the other is set.
     */
    @SerializedName("poi_id")
    @Nullable
    private String poi_id;
    @SerializedName("poi_id_str")
    @Nullable
    private String poi_id_str;
    @SerializedName("saas_flag")
    @Nullable
    private String saas_flag;

    /**
     * Getters return the stored field directly; string results are null whenever the matching key
     * was missing or set to null.
     */
    @Nullable
    public final String getBd_name() {
        return this.bd_name;
    }

    @Nullable
    public final String getC_avatar_url() {
        return this.c_avatar_url;
    }

    @Nullable
    public final String getC_name() {
        return this.c_name;
    }

    public final long getComment_id() {
        return this.comment_id;
    }

    public final int getConversation_type() {
        return this.conversation_type;
    }

    public final long getCts() {
        return this.cts;
    }

    @Nullable
    public final String getCustom_nick_name() {
        return this.custom_nick_name;
    }

    @Nullable
    public final String getDeviceId() {
        return this.deviceId;
    }

    public final long getLast_order_id() {
        return this.last_order_id;
    }

    public final int getOrderDaySeq() {
        return this.orderDaySeq;
    }

    @Nullable
    public final String getOrder_id() {
        return this.order_id;
    }

    @Nullable
    public final String getPoi_id() {
        return this.poi_id;
    }

    @Nullable
    public final String getPoi_id_str() {
        return this.poi_id_str;
    }

    @Nullable
    public final String getPoi_logo_url() {
        return this.poi_logo_url;
    }

    @Nullable
    public final String getPoi_name() {
        return this.poi_name;
    }

    @Nullable
    public final String getPoi_nickname() {
        return this.poi_nickname;
    }

    @Nullable
    public final String getPoi_order_count() {
        return this.poi_order_count;
    }

    public final int getRobot() {
        return this.robot;
    }

    @Nullable
    public final String getSaas_flag() {
        return this.saas_flag;
    }

    @Nullable
    public final String getSource() {
        return this.source;
    }

    @Nullable
    public final String getTailNumber() {
        return this.tailNumber;
    }

    public final int getUnReply() {
        return this.unReply;
    }

    @Nullable
    public final String getUser_id() {
        return this.user_id;
    }

    @Nullable
    public final String getVersion() {
        return this.version;
    }

    /**
     * Example: conversation_type 1 gives true, 0 or 2 gives false.
     */
    public final boolean isAnonymous() {
        return this.conversation_type == 1;
    }

    /**
     * Compares robot to 1; a missing key (0) gives false.
     */
    public final boolean isInRobotReply() {
        return this.robot == 1;
    }

    /**
     * Same rule for unReply: 1 means true, anything else false.
     */
    public final boolean isUnReply() {
        return this.unReply == 1;
    }

    /**
     * Accessor for is_favorite_poi without the get prefix; it returns the raw string, not a
     * boolean, so callers must interpret it themselves.
     */
    @Nullable
    public final String is_favorite_poi() {
        return this.is_favorite_poi;
    }

    /**
     * Setters overwrite the field with no checks, accepting null for strings and any number for
     * ints, including values other than 0 or 1 for the flags.
     */
    public final void setBd_name(@Nullable String bd_name) {
        this.bd_name = bd_name;
    }

    public final void setC_avatar_url(@Nullable String c_avatar_url) {
        this.c_avatar_url = c_avatar_url;
    }

    public final void setC_name(@Nullable String c_name) {
        this.c_name = c_name;
    }

    public final void setComment_id(long comment_id) {
        this.comment_id = comment_id;
    }

    public final void setConversation_type(int conversation_type) {
        this.conversation_type = conversation_type;
    }

    public final void setCts(long cts) {
        this.cts = cts;
    }

    public final void setCustom_nick_name(@Nullable String custom_nick_name) {
        this.custom_nick_name = custom_nick_name;
    }

    public final void setDeviceId(@Nullable String deviceId) {
        this.deviceId = deviceId;
    }

    public final void setLast_order_id(long last_order_id) {
        this.last_order_id = last_order_id;
    }

    public final void setOrderDaySeq(int orderDaySeq) {
        this.orderDaySeq = orderDaySeq;
    }

    public final void setOrder_id(@Nullable String order_id) {
        this.order_id = order_id;
    }

    public final void setPoi_id(@Nullable String poi_id) {
        this.poi_id = poi_id;
    }

    public final void setPoi_id_str(@Nullable String poi_id_str) {
        this.poi_id_str = poi_id_str;
    }

    public final void setPoi_logo_url(@Nullable String poi_logo_url) {
        this.poi_logo_url = poi_logo_url;
    }

    public final void setPoi_name(@Nullable String poi_name) {
        this.poi_name = poi_name;
    }

    public final void setPoi_nickname(@Nullable String poi_nickname) {
        this.poi_nickname = poi_nickname;
    }

    public final void setPoi_order_count(@Nullable String poi_order_count) {
        this.poi_order_count = poi_order_count;
    }

    public final void setRobot(int robot) {
        this.robot = robot;
    }

    public final void setSaas_flag(@Nullable String saas_flag) {
        this.saas_flag = saas_flag;
    }

    public final void setSource(@Nullable String source) {
        this.source = source;
    }

    public final void setTailNumber(@Nullable String tailNumber) {
        this.tailNumber = tailNumber;
    }

    public final void setUnReply(int unReply) {
        this.unReply = unReply;
    }

    public final void setUser_id(@Nullable String user_id) {
        this.user_id = user_id;
    }

    public final void setVersion(@Nullable String version) {
        this.version = version;
    }

    /**
     * Setter for is_favorite_poi; its name drops the is prefix, pairing with the is_favorite_poi()
     * accessor.
     */
    public final void set_favorite_poi(@Nullable String is_favorite_poi) {
        this.is_favorite_poi = is_favorite_poi;
    }

    /**
     * Holds no members; the public constructor ignores its marker argument and delegates to the
     * private one, and the single instance is the static Companion field.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
