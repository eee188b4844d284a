// Stand-in for the IM SDK's session list entry (com.sankuai.xm.im.session.entry.SessionEntry; the IM
// SDK is not in this build). The app only passes lists of it on; no IM server fills them.
package com.sankuai.xm.im.session.entry;

import com.sankuai.xm.im.message.bean.IMMessage;

/**
 * One entry of the IM session list: the session's latest message.
 */
public class SessionEntry {
    private IMMessage imMessage;

    /** The latest message of the session. */
    public IMMessage getImMessage() {
        return imMessage;
    }

    public void setImMessage(IMMessage imMessage) {
        this.imMessage = imMessage;
    }
}
