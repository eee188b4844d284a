// Stand-in for the IM UI kit's manager (the IM UI kit is not in this build). With no IM server,
// a message sent through it goes nowhere.
package com.sankuai.xm.imui;

import com.sankuai.xm.im.message.bean.IMMessage;

/**
 * Entry point of the IM UI kit for sending messages.
 */
public final class IMUIManager {
    private static final IMUIManager INSTANCE = new IMUIManager();

    private IMUIManager() {
    }

    public static IMUIManager getInstance() {
        return INSTANCE;
    }

    /**
     * Whether read receipts are shown under sent messages. No IM server reports reads here, so
     * this build's choice is off.
     */
    public static boolean isReceiptEnabled() {
        return false;
    }

    /** Whether the IM UI kit has been started (see {@link com.sankuai.xm.ui.a}). */
    public boolean isInitialized() {
        return com.sankuai.xm.ui.a.a().isStarted();
    }

    /** Sends a message in the session it names; without an IM server nothing is sent. */
    public void b0(IMMessage message) {
    }
}
