// Stand-in for the IM SDK's session key (the IM SDK is not in this build): which chat, with whom,
// of which kind, on which channel.
package com.sankuai.xm.im.session;

/**
 * Identifies one IM session.
 */
public class SessionId {
    private final long chatId;
    private final long peerUid;
    private final int category;
    private final short peerAppId;
    private final short channel;

    private SessionId(long chatId, long peerUid, int category, short peerAppId, short channel) {
        this.chatId = chatId;
        this.peerUid = peerUid;
        this.category = category;
        this.peerAppId = peerAppId;
        this.channel = channel;
    }

    /** Makes the key of a session. */
    public static SessionId a(long chatId, long peerUid, int category, short peerAppId, short channel) {
        return new SessionId(chatId, peerUid, category, peerAppId, channel);
    }

    /** The chat id. */
    public long d() {
        return chatId;
    }

    /** The peer's user id. */
    public long l() {
        return peerUid;
    }

    /** The peer's app id. */
    public short g() {
        return peerAppId;
    }

    /** The session category (single, group, ...). */
    public int b() {
        return category;
    }

    /** The channel. */
    public short getChannel() {
        return channel;
    }

    /** The chat id (same as d()). */
    public long getChatId() {
        return chatId;
    }

    /** The peer's app id (same as g()). */
    public short getPeerAppId() {
        return peerAppId;
    }

    /** The session category (same as b()). */
    public int getCategory() {
        return category;
    }

    /** The session's sub-id; this stand-in's sessions carry none (no IM server), so it is empty. */
    public String getSid() {
        return "";
    }
}
