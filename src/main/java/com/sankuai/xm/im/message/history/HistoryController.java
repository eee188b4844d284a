package com.sankuai.xm.im.message.history;

import com.sankuai.xm.im.session.SessionId;

import java.util.List;

import unnamed.BaseMessage3;

/**
 * Loads a session's earlier messages.
 */
public class HistoryController {

    /**
     * Receives a page of a session's earlier messages, or the reason it could not be loaded.
     */
    public interface HistoryMessageCallback {
        void onFailure(int errCode, String errString);

        void onSuccess(SessionId sessionId, List<BaseMessage3> messages, boolean hasMore);
    }
}
