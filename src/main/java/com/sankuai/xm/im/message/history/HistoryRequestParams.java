package com.sankuai.xm.im.message.history;

import com.sankuai.xm.im.session.SessionId;

/**
 * What one history page is asked for: the session, the message id to page from and the time the
 * user joined the session.
 */
public class HistoryRequestParams {
    public SessionId sessionInfo;
    public long msgId;
    public long joinTime;
}
