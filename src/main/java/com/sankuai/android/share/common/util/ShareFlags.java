package com.sankuai.android.share.common.util;

/**
 * Switches of the share module. No config source for them is known in this build, so each has a
 * fixed value (this build's choice).
 */
public class ShareFlags {

    /**
     * Whether share links carry the channel-tagged share id instead of the plain one. Off: the
     * plain share id is used (this build's choice).
     */
    public static boolean useChannelShareId() {
        return false;
    }

    /**
     * The module's general switch: WeChat webpage shares are checked for a ban only while it is on,
     * and the share grid's items keep the layout's width (else wrap their content, unless narrow).
     * Off (this build's choice): the ban check sends the shared link to an outside server.
     */
    public static boolean isEnabled() {
        return false;
    }
}
