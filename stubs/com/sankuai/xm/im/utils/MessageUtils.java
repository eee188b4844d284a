// Stand-in for the IM SDK's message helpers (the IM SDK is not in this build).
package com.sankuai.xm.im.utils;

/**
 * Message categories and the message types the SDK can forward.
 */
public final class MessageUtils {
    /**
     * Category of public-service sessions (2 is group chat); the app opens its waimai chats with
     * it and routes them as PUB_CHAT.
     */
    private static final int CATEGORY_PUB_SERVICE = 3;

    private MessageUtils() {
    }

    /**
     * Category of one-to-one chats (2 is group chat, 3 public service); this build's choice, the
     * tree names the number nowhere.
     */
    private static final int CATEGORY_PEER = 1;

    /** Whether a session category is a one-to-one (peer) chat. */
    public static boolean isIMPeerService(int category) {
        return category == CATEGORY_PEER;
    }

    /** Whether a session category is a public-service one. */
    public static boolean isPubService(int category) {
        return category == CATEGORY_PUB_SERVICE;
    }

    /** The message types that may be forwarded: none without the SDK's message engine. */
    public static int[] getMsgForwardSupportTypes() {
        return new int[0];
    }
}
