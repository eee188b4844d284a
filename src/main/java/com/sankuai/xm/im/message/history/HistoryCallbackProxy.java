/*
 * Wraps a history message callback and forwards each failure and success to it, skipping the call
 * when no callback was given. It also derives an integer history type from two constructor flags
 * and exposes it through getHistoryType.
 */
package com.sankuai.xm.im.message.history;

import com.sankuai.xm.im.session.SessionId;

import java.util.List;

import unnamed.BaseMessage3;

public class HistoryCallbackProxy implements HistoryController.HistoryMessageCallback {
    private HistoryController.HistoryMessageCallback callback;
    private int              historyType;

    public HistoryCallbackProxy(HistoryController.HistoryMessageCallback callback, boolean needSyncMessage, boolean includeStart) {
        this.callback = callback;
        // Sync wins over the default, so needSyncMessage true gives 4 and false gives 2. When
        // includeStart is false, the next step overrides either value with 3.
        historyType = needSyncMessage ? 4 : 2;
        if (!includeStart) {
            historyType = 3;
        }
    }

    @Override
    public void onFailure(int errCode, String errString) {
        if (callback != null) {
            callback.onFailure(errCode, errString);
        }
    }

    @Override
    public void onSuccess(SessionId sessionId, List<BaseMessage3> messages, boolean hasMore) {
        if (callback != null) {
            callback.onSuccess(sessionId, messages, hasMore);
        }
    }

    public int getHistoryType() {
        return historyType;
    }
}
