// Stand-in for the IM SDK's session-type settings (the IM SDK is not in this build).
package com.sankuai.xm.im;

/**
 * Session types and their settings.
 */
public class ChatConfig {
    /** The session types the app configures. */
    public enum ChatType {
        PUB_CHAT,
        GROUP_CHAT
    }

    /** Settings of one session type (the SDK's defaults). */
    public static class Settings {
    }
}
