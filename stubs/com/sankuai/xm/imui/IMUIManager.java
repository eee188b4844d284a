// Stand-in for the IM UI kit's manager (the IM UI kit is not in this build). With no IM server,
// a message sent through it is kept by the IM client stand-in and shown on the session page.
package com.sankuai.xm.imui;

import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.message.bean.IMMessage;
import com.sankuai.xm.imui.session.SessionHelper;
import com.sankuai.xm.imui.session.ConfigurableSessionFragment;
import com.sankuai.xm.imui.session.entity.MessageEntity;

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

    /** Whether the IM UI kit has been started (see {@link com.sankuai.xm.ui.IMKit}). */
    public boolean isInitialized() {
        return com.sankuai.xm.ui.IMKit.getInstance().isStarted();
    }

    /**
     * Sends a message in the session it names: the session page on show prepares it first (and
     * may stop it), then the IM client keeps it as sent by the logged-in user and the page shows it.
     */
    public void b0(IMMessage message) {
        ConfigurableSessionFragment page = SessionHelper.getInstance(null).getPage();
        if (page != null && page.onPrepareMsg(new MessageEntity<>(message))) {
            return;
        }
        message.setFromUid(IMClient.getInstance().getUid());
        IMClient.getInstance().keepMessage(message);
        if (page != null) {
            page.showMessages();
        }
    }
}
