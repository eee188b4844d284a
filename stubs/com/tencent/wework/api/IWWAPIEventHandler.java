// Stand-in for the WeCom (WeWork) open SDK's answer callback (vendor download, not served here).
package com.tencent.wework.api;

import com.tencent.wework.api.model.BaseMessage;

public interface IWWAPIEventHandler {
    /**
     * Receives WeCom's answer to a sent message.
     */
    void handleResp(BaseMessage resp);
}
