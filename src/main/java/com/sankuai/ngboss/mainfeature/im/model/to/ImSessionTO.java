/*
 * Mutable record for one session entry, holding a title, ids, lastMsg with lastMsgCts and msgCts,
 * unreadCount, hasReply, hasRider, userTags, icon, and wmPoiId with wmPoiName. Only type is final,
 * and every other field has a setter. The one-argument and no-argument constructors pass a mask to
 * the mask constructor, which replaces each argument whose bit is set with a fixed default and
 * then calls the full constructor. Those defaults are not uniform: text and list fields become
 * null, wmPoiName becomes an empty string, hasRider becomes false, and the other numbers become 0.
 */
package com.sankuai.ngboss.mainfeature.im.model.to;

import android.support.annotation.Keep;

import java.util.List;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class ImSessionTO {
    /**
     * chatId and peerDxId are primitive longs, so unlike the boxed fields they can never be null,
     * and the defaulting constructors set them to 0.
     */
    private long chatId;
    @Nullable
    private Integer conversationType;
    @Nullable
    private Integer firstUnreadIndex;
    @Nullable
    private Integer hasReply;
    @Nullable
    private Boolean hasRider;
    /**
     * The constructor and setIcon store the caller's list reference directly, so later changes to
     * that list show here.
     */
    @Nullable
    private List<String> icon;
    @Nullable
    private String lastMsg;
    @Nullable
    private Long lastMsgCts;
    @Nullable
    private Long msgCts;
    private long peerDxId;
    @Nullable
    private String sessionId;
    @Nullable
    private String title;
    /**
     * The only final field, fixed by the constructor with no setter.
     */
    private final int type;
    @Nullable
    private String uid;
    @Nullable
    private Integer unreadCount;
    @Nullable
    private Long userId;
    @Nullable
    private List<String> userTags;
    @Nullable
    private Long wmPoiId;
    @Nullable
    private String wmPoiName;




    /**
     * Assigns every argument exactly as given with no checks, so nulls stay null. Defaults come
     * only from the mask constructor below.
     */
    public ImSessionTO(int type,
            @Nullable String title,
            @Nullable String sessionId,
            @Nullable String uid,
            @Nullable Integer conversationType,
            @Nullable Long lastMsgCts,
            @Nullable String lastMsg,
            @Nullable Integer unreadCount,
            @Nullable List<String> userTags,
            @Nullable Long msgCts,
            @Nullable Integer hasReply,
            @Nullable Boolean hasRider,
            @Nullable Long wmPoiId,
            @Nullable String wmPoiName,
            @Nullable List<String> icon,
            long chatId,
            long peerDxId,
            @Nullable Long userId,
            @Nullable Integer firstUnreadIndex
    ) {
        this.type = type;
        this.title = title;
        this.sessionId = sessionId;
        this.uid = uid;
        this.conversationType = conversationType;
        this.lastMsgCts = lastMsgCts;
        this.lastMsg = lastMsg;
        this.unreadCount = unreadCount;
        this.userTags = userTags;
        this.msgCts = msgCts;
        this.hasReply = hasReply;
        this.hasRider = hasRider;
        this.wmPoiId = wmPoiId;
        this.wmPoiName = wmPoiName;
        this.icon = icon;
        this.chatId = chatId;
        this.peerDxId = peerDxId;
        this.userId = userId;
        this.firstUnreadIndex = firstUnreadIndex;
    }

    // Default-arguments constructor: each set bit of mask replaces the matching argument with its default.
    public ImSessionTO(int type, String title, String sessionId, String uid, Integer conversationType, Long lastMsgCts, String lastMsg, Integer unreadCount, List userTags, Long msgCts, Integer hasReply, Boolean hasRider, Long wmPoiId, String wmPoiName, List icon, long chatId, long peerDxId, Long userId, Integer firstUnreadIndex, int mask, DefaultConstructorMarker marker) {
        // Bit n of the mask stands for the n-th parameter counting from zero, so type is bit 0
        // (1), wmPoiName is bit 13 (8192) and firstUnreadIndex is bit 18 (262144). Example: mask
        // 8192 keeps every argument but turns wmPoiName into "". Mask 128 makes unreadCount 0 even
        // when a value was passed.
        this((mask & 1) != 0 ? 0 : type,
                (mask & 2) != 0 ? null : title,
                (mask & 4) != 0 ? null : sessionId,
                (mask & 8) != 0 ? null : uid,
                (mask & 16) != 0 ? Integer.valueOf(0) : conversationType,
                (mask & 32) != 0 ? Long.valueOf(0L) : lastMsgCts,
                (mask & 64) != 0 ? null : lastMsg,
                (mask & 128) != 0 ? Integer.valueOf(0) : unreadCount,
                (mask & 256) != 0 ? null : userTags,
                (mask & 512) != 0 ? Long.valueOf(0L) : msgCts,
                (mask & 1024) != 0 ? Integer.valueOf(0) : hasReply,
                (mask & 2048) != 0 ? Boolean.FALSE : hasRider,
                (mask & 4096) != 0 ? Long.valueOf(0L) : wmPoiId,
                (mask & 8192) != 0 ? "" : wmPoiName,
                (mask & 16384) != 0 ? null : icon,
                (mask & 32768) != 0 ? 0L : chatId,
                (mask & 65536) != 0 ? 0L : peerDxId,
                (mask & 131072) != 0 ? Long.valueOf(0L) : userId,
                (mask & 262144) != 0 ? Integer.valueOf(0) : firstUnreadIndex);
    }

    /**
     * A session of the given type with every other field at its default (the list's footer row).
     */
    public ImSessionTO(int type) {
        // 524286 is 2^19 - 2, which sets every bit from 1 to 18 and leaves bit 0 clear. So type is
        // kept and all eighteen other arguments are replaced, and the nulls and zeros passed here
        // are ignored. The result has title, sessionId, uid, lastMsg, userTags and icon null,
        // wmPoiName "", hasRider false, and every other number 0.
        this(type, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 0L, 0L, null, null,
                524286, null);
    }

    public ImSessionTO() {
        // 524287 is 2^19 - 1, which sets all nineteen bits, so every argument is defaulted. This
        // includes type, which becomes 0, and the values passed alongside have no effect.
        this(0,
                (String)null,
                (String)null,
                (String)null,
                (Integer)null,
                (Long)null,
                (String)null,
                (Integer)null,
                (List)null,
                (Long)null,
                (Integer)null,
                (Boolean)null,
                (Long)null,
                (String)null,
                (List)null,
                0L,
                0L,
                (Long)null,
                (Integer)null,
        524287,
                (DefaultConstructorMarker)null
        );
    }

    public final long getChatId() {
        return this.chatId;
    }

    @Nullable
    public final Integer getConversationType() {
        return this.conversationType;
    }

    @Nullable
    public final Integer getFirstUnreadIndex() {
        return this.firstUnreadIndex;
    }

    @Nullable
    public final Integer getHasReply() {
        return this.hasReply;
    }

    @Nullable
    public final Boolean getHasRider() {
        return this.hasRider;
    }

    @Nullable
    public final List<String> getIcon() {
        return this.icon;
    }

    @Nullable
    public final String getLastMsg() {
        return this.lastMsg;
    }

    @Nullable
    public final Long getLastMsgCts() {
        return this.lastMsgCts;
    }

    @Nullable
    public final Long getMsgCts() {
        return this.msgCts;
    }

    public final long getPeerDxId() {
        return this.peerDxId;
    }

    @Nullable
    public final String getSessionId() {
        return this.sessionId;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    public final int getType() {
        return this.type;
    }

    @Nullable
    public final String getUid() {
        return this.uid;
    }

    /**
     * Null is possible after the full constructor or setUnreadCount receives null, but a
     * defaulting constructor leaves 0, so callers must handle both.
     */
    @Nullable
    public final Integer getUnreadCount() {
        return this.unreadCount;
    }

    @Nullable
    public final Long getUserId() {
        return this.userId;
    }

    @Nullable
    public final List<String> getUserTags() {
        return this.userTags;
    }

    @Nullable
    public final Long getWmPoiId() {
        return this.wmPoiId;
    }

    @Nullable
    public final String getWmPoiName() {
        return this.wmPoiName;
    }

    public final void setChatId(long chatId) {
        this.chatId = chatId;
    }

    public final void setConversationType(@Nullable Integer conversationType) {
        this.conversationType = conversationType;
    }

    public final void setFirstUnreadIndex(@Nullable Integer firstUnreadIndex) {
        this.firstUnreadIndex = firstUnreadIndex;
    }

    public final void setHasReply(@Nullable Integer hasReply) {
        this.hasReply = hasReply;
    }

    /**
     * Null is accepted here, so getHasRider can return null even though the defaulting
     * constructors start it at false.
     */
    public final void setHasRider(@Nullable Boolean hasRider) {
        this.hasRider = hasRider;
    }

    public final void setIcon(@Nullable List<String> icon) {
        this.icon = icon;
    }

    public final void setLastMsg(@Nullable String lastMsg) {
        this.lastMsg = lastMsg;
    }

    public final void setLastMsgCts(@Nullable Long lastMsgCts) {
        this.lastMsgCts = lastMsgCts;
    }

    public final void setMsgCts(@Nullable Long msgCts) {
        this.msgCts = msgCts;
    }

    public final void setPeerDxId(long peerDxId) {
        this.peerDxId = peerDxId;
    }

    public final void setSessionId(@Nullable String sessionId) {
        this.sessionId = sessionId;
    }

    public final void setTitle(@Nullable String title) {
        this.title = title;
    }

    public final void setUid(@Nullable String uid) {
        this.uid = uid;
    }

    public final void setUnreadCount(@Nullable Integer unreadCount) {
        this.unreadCount = unreadCount;
    }

    public final void setUserId(@Nullable Long userId) {
        this.userId = userId;
    }

    public final void setUserTags(@Nullable List<String> userTags) {
        this.userTags = userTags;
    }

    public final void setWmPoiId(@Nullable Long wmPoiId) {
        this.wmPoiId = wmPoiId;
    }

    /**
     * Null is accepted and replaces the empty-string default, so readers cannot rely on a non-null
     * name.
     */
    public final void setWmPoiName(@Nullable String wmPoiName) {
        this.wmPoiName = wmPoiName;
    }
}
