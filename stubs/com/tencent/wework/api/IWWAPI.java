// Stand-in for the WeCom (WeWork) open SDK's IWWAPI (vendor download, not served here): the handle
// through which the app talks to the WeCom app.
package com.tencent.wework.api;

import com.tencent.wework.api.model.BaseMessage;

public interface IWWAPI {

    /**
     * Registers the app's scheme with WeCom; true on success.
     */
    boolean registerApp(String schema);

    /**
     * True when the WeCom app is installed.
     */
    boolean isWWAppInstalled();

    /**
     * Opens the WeCom app; true when it was opened.
     */
    boolean openWWApp();

    /**
     * Sends a message to WeCom; the callback gets WeCom's answer. False when it could not be sent.
     */
    boolean sendMessage(BaseMessage message, IWWAPIEventHandler callback);
}
